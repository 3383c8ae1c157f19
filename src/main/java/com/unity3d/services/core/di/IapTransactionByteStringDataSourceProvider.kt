/*
 * Wraps the DataStore resolved under the "iap_transaction.pb" key in a ByteStringDataSource using
 * the module's iapTransactionDataStore factory.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class IapTransactionByteStringDataSourceProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): ByteStringDataSource {
        return with(moduleInstance) {
            // The DataStore is resolved on each invoke, so it must be resolvable from the registry
            // at that point.
            iapTransactionDataStore(dataStore = registry.resolveService(ServiceKey("iap_transaction.pb", DataStore::class)))
        }
    }
}
