// Stand-in for the ad service's data sources: each holds what it is built from.
// The "glinfo" store's migration has nothing to carry over.
package com.unity3d.ads.core.data.datasource

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import unnamed.ByteStringStoreOuterClass.ByteStringStore
import unnamed.UniversalRequestStoreOuterClass.UniversalRequestStore
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore

class ByteStringDataSource(val dataStore: DataStore<ByteStringStore>)

class CacheDataSource

class DeveloperConsentDataSource

class DynamicDeviceInfoDataSource

/** A migration with nothing to carry over into the store. */
class EmptyDataMigration<T> : DataMigration<T> {
    override suspend fun shouldMigrate(currentData: T) = false

    override suspend fun migrate(currentData: T) = currentData

    override suspend fun cleanUp() {}
}

class LegacyUserConsentDataSource

class LifecycleDataSource

class MediationDataSource

class PrivacyDeviceInfoDataSource

class StaticDeviceInfoDataSource

class UniversalRequestDataSource(val dataStore: DataStore<UniversalRequestStore>)

class WebviewConfigurationDataSource(val dataStore: DataStore<WebViewConfigurationStore>)
