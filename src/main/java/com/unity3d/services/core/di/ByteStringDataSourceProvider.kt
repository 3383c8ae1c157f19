/*
 * Produces the ByteStringDataSource by passing the DataStore registered under the name
 * "privacy.pb" to the module's privacyDataStore function.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import unnamed.ByteStringStoreOuterClass.ByteStringStore

internal class ByteStringDataSourceProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {
/**
 * This privacyDataStore overload takes a DataStore, unlike the Context-and-dispatcher overload
 * that PrivacyByteStringStoreProvider calls.
 */
override fun invoke(): ByteStringDataSource = module.privacyDataStore(
registry.resolveService(ServiceKey("privacy.pb", DataStore::class))
)
}
