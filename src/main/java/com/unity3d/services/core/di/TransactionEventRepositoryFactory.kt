/*
 * Singleton factory that creates a new AndroidTransactionEventRepository, exposed as
 * TransactionEventRepository, each time it is invoked, with no dependencies from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository

import kotlin.jvm.functions.Function0

internal object TransactionEventRepositoryFactory : Function0<TransactionEventRepository> {
    override operator fun invoke(): TransactionEventRepository {
        return AndroidTransactionEventRepository()
    }
}
