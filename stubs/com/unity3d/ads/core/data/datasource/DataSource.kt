// Stand-in for the ad service's data sources: each holds what it is built from.
package com.unity3d.ads.core.data.datasource

import o0.DataStore
import unnamed.ByteStringStoreOuterClass.ByteStringStore
import unnamed.UniversalRequestStoreOuterClass.UniversalRequestStore
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore

class ByteStringDataSource(val dataStore: DataStore<ByteStringStore>)

class CacheDataSource

class DeveloperConsentDataSource

class DynamicDeviceInfoDataSource

class LegacyUserConsentDataSource

class LifecycleDataSource

class MediationDataSource

class PrivacyDeviceInfoDataSource

class StaticDeviceInfoDataSource

class UniversalRequestDataSource(val dataStore: DataStore<UniversalRequestStore>)

class WebviewConfigurationDataSource(val dataStore: DataStore<WebViewConfigurationStore>)
