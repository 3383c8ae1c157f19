/*
 * Builds a TransactionEventManager on each invoke from six registry lookups. These are a
 * CoroutineScope named "transaction_scope", the StoreMonitor, the two transaction use cases
 * GetTransactionData and GetTransactionRequest, the TransactionEventRepository, and the
 * ByteStringDataSource named "iap_transaction.pb".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.services.store.StoreMonitor

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope

internal class TransactionEventManagerFactory(private val registry: ServicesRegistry) : Function0<TransactionEventManager> {
    override operator fun invoke(): TransactionEventManager {
        // Only the scope and the byte-string source carry names, because other entries share their
        // classes. The remaining four are unique by type. The argument order must match the
        // TransactionEventManager constructor's parameters.
        return TransactionEventManager(registry.resolveService(
            ServiceKey(name = "transaction_scope",
                instanceClazz = CoroutineScope::class)
        ),
            registry.resolveService(ServiceKey(instanceClazz = StoreMonitor::class)),
            registry.resolveService(ServiceKey(instanceClazz = GetTransactionData::class)),
            registry.resolveService(ServiceKey(instanceClazz = GetTransactionRequest::class)),
            registry.resolveService(ServiceKey(instanceClazz = TransactionEventRepository::class)),
            registry.resolveService(ServiceKey(name = "iap_transaction.pb",
                instanceClazz = ByteStringDataSource::class)
            )
        )
    }
}
