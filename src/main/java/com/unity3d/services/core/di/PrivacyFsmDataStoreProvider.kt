/*
 * Builds a DataStore of ByteStringStore through the module's privacyFsmDataStore factory, passing
 * it a Context and the "io_dispatcher" dispatcher from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ByteStringStoreOuterClass.ByteStringStore

internal class PrivacyFsmDataStoreProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): DataStore<ByteStringStore> {
        return with(moduleInstance) {
            // No migration is supplied, and both dependencies are looked up anew on every invoke.
            privacyFsmDataStore(
                context = registry.resolveService(ServiceKey("", Context::class)),
                ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
            )
        }
    }
}
