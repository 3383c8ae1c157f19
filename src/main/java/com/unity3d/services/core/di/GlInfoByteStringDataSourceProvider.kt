/*
 * Wraps the DataStore resolved under the "glinfo.pb" key in a ByteStringDataSource using the
 * module's glInfoDataStore factory.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class GlInfoByteStringDataSourceProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): ByteStringDataSource {
        return with(moduleInstance) {
            // The DataStore is resolved on every call rather than once at construction.
            glInfoDataStore(dataStore = registry.resolveService(ServiceKey("glinfo.pb", DataStore::class)))
        }
    }
}
