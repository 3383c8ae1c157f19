/*
 * Hands creation of the DataStore of ByteStringStore to UnityAdsModule.gatewayDataStore, supplying
 * the Context and the dispatcher registered under the "io_dispatcher" name.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Unlike most providers here, it also holds the module, because the construction logic lives in
 * the module's gatewayDataStore rather than in this class.
 */
internal class GatewayDataStoreProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<DataStore<ByteStringStore>> {
    override fun invoke(): DataStore<ByteStringStore> =
        module.gatewayDataStore(
            context = registry.resolveService(ServiceKey("", Context::class)),
            ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
        )
}
