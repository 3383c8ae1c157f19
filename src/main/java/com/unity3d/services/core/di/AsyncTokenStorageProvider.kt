/*
 * Builds an AsyncTokenStorage by resolving a TokenStorage and an SDKMetricsSender from the
 * registry and handing both to the module's asyncTokenStorage factory.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class AsyncTokenStorageProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): AsyncTokenStorage {
        return with(moduleInstance) {
            // The registry is queried on every invoke, not when the provider is constructed.
            asyncTokenStorage(
                tokenStorage = registry.resolveService(ServiceKey("", TokenStorage::class)),
                metricSender = registry.resolveService(ServiceKey("", SDKMetricsSender::class))
            )
        }
    }
}
