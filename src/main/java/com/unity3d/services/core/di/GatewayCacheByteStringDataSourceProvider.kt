/*
 * Wraps the DataStore resolved under the "gateway_cache.pb" key in a ByteStringDataSource using
 * the module's gatewayCacheDataStore factory.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class GatewayCacheByteStringDataSourceProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): ByteStringDataSource {
        return with(moduleInstance) {
            // The DataStore is looked up by that name at invoke time, so it has to be resolvable
            // from the registry by then.
            gatewayCacheDataStore(dataStore = registry.resolveService(ServiceKey("gateway_cache.pb", DataStore::class)))
        }
    }
}
