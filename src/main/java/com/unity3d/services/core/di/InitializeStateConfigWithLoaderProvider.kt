/*
 * Supplies InitializeStateConfigWithLoader with the dispatchers, the network-error state, the
 * token storage and the metrics sender, all resolved from the registry when invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlin.jvm.functions.Function0

internal class InitializeStateConfigWithLoaderProvider(private val registry: ServicesRegistry) : Function0<InitializeStateConfigWithLoader> {
    /**
     * As in InitializeStateConfigProvider, ioDispatcher takes the ISDKDispatchers service; the
     * InitializeStateNetworkError lookup uses the same key as InitializeStateLoadWebProvider, so
     * both steps depend on one registry entry.
     */
    override fun invoke(): InitializeStateConfigWithLoader =
        InitializeStateConfigWithLoader(
            ioDispatcher = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
            initializeStateNetworkError = registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)),
            tokenStorage = registry.resolveService(ServiceKey("", TokenStorage::class)),
            metricsSender = registry.resolveService(ServiceKey("", SDKMetricsSender::class)),
        )
}
