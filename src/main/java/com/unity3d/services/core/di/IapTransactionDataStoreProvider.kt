/*
 * Builds a DataStore of ByteStringStore through the module's iapTransactionDataStore factory,
 * passing it a Context and the "io_dispatcher" dispatcher from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ByteStringStoreOuterClass.ByteStringStore

internal class IapTransactionDataStoreProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): DataStore<ByteStringStore> {
        return with(moduleInstance) {
            // This store receives no DataMigration, unlike the GL info store, and both arguments
            // are looked up at invoke time.
            iapTransactionDataStore(
                context = registry.resolveService(ServiceKey("", Context::class)),
                ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
            )
        }
    }
}
