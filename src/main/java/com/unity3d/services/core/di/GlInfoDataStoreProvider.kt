/*
 * Builds a DataStore of ByteStringStore through the module's glInfoDataStore factory. It supplies
 * a Context, the "io_dispatcher" dispatcher and the DataMigration keyed "glinfo", and all three
 * are resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ByteStringStoreOuterClass.ByteStringStore

internal class GlInfoDataStoreProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): DataStore<ByteStringStore> {
        return with(moduleInstance) {
            glInfoDataStore(
                context = registry.resolveService(ServiceKey("", Context::class)),
                ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
                migration = registry.resolveService(ServiceKey("glinfo", DataMigration::class))
            )
        }
    }
}
