/*
 * Wraps the DataStore resolved under the "native_configuration.pb" key in a ByteStringDataSource
 * using the module's nativeConfigurationDataStore factory.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class NativeConfigurationByteStringDataSourceProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): ByteStringDataSource {
        return with(moduleInstance) {
            // The DataStore lookup happens on each invoke, not at construction.
            nativeConfigurationDataStore(dataStore = registry.resolveService(ServiceKey("native_configuration.pb", DataStore::class)))
        }
    }
}
