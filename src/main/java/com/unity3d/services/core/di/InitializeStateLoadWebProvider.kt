/*
 * Builds the InitializeStateLoadWeb step from the SDK dispatchers, the network-error state and the
 * HTTP client, each resolved from the registry at invoke time.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient
import kotlin.jvm.functions.Function0

internal class InitializeStateLoadWebProvider(private val registry: ServicesRegistry) : Function0<InitializeStateLoadWeb> {
    /**
     * HttpClient is resolved with the same key GatewayClientProvider uses, so both receive
     * whatever the registry holds for that class.
     */
    override fun invoke(): InitializeStateLoadWeb =
        InitializeStateLoadWeb(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
            initializeStateNetworkError = registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)),
            httpClient = registry.resolveService(ServiceKey("", HttpClient::class)),
        )
}
