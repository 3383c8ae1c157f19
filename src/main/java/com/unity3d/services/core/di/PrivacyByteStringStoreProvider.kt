/*
 * Creates the privacy DataStore of ByteStringStore through the module's privacyDataStore, giving
 * it the Android Context and the CoroutineDispatcher registered as "io_dispatcher".
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore

import kotlinx.coroutines.CoroutineDispatcher

import unnamed.ByteStringStoreOuterClass.ByteStringStore

internal class PrivacyByteStringStoreProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<DataStore<ByteStringStore>> {
/**
 * Both lookups run left to right before privacyDataStore is called.
 */
override fun invoke(): DataStore<ByteStringStore> = module.privacyDataStore(
registry.resolveService(ServiceKey("", Context::class)), registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
)
}
