/*
 * Builds a DataStore of WebViewConfigurationStore through the module's
 * webViewConfigurationDataStore factory, passing it a Context and the "io_dispatcher" dispatcher
 * from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore

internal class WebViewConfigurationDataStoreProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): DataStore<WebViewConfigurationStore> {
        return with(moduleInstance) {
            // Both arguments are resolved on each invoke, and unlike the GL info store no
            // migration is supplied.
            webViewConfigurationDataStore(
                context = registry.resolveService(ServiceKey("", Context::class)),
                ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
            )
        }
    }
}
