/*
 * Wraps the DataStore resolved under the "privacy_fsm.pb" key in a ByteStringDataSource using the
 * module's privacyFsmDataStore factory.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class PrivacyFsmByteStringDataSourceProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): ByteStringDataSource {
        return with(moduleInstance) {
            // The lookup by name happens at invoke time, so the store must be resolvable from the
            // registry then.
            privacyFsmDataStore(dataStore = registry.resolveService(ServiceKey("privacy_fsm.pb", DataStore::class)))
        }
    }
}
