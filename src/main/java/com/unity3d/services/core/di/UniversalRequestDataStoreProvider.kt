/*
 * Builds a DataStore of UniversalRequestStore through the module's universalRequestDataStore
 * factory, passing it a Context and the "io_dispatcher" dispatcher resolved from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.UniversalRequestStoreOuterClass.UniversalRequestStore

internal class UniversalRequestDataStoreProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): DataStore<UniversalRequestStore> {
        return with(moduleInstance) {
            // Unlike the ByteStringStore providers, this store's message type is
            // UniversalRequestStore, and it takes no migration.
            universalRequestDataStore(
                context = registry.resolveService(ServiceKey("", Context::class)),
                ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
            )
        }
    }
}
