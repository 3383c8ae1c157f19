// Stand-in for the ad service's initialization steps: each holds what it is built from.
package com.unity3d.services.core.domain.task

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender

class ConfigFileFromLocalStorage(val dispatchers: ISDKDispatchers)

class InitializeSDK(
    val dispatchers: ISDKDispatchers,
    val configFileFromLocalStorage: ConfigFileFromLocalStorage,
    val initializeStateReset: InitializeStateReset,
    val initializeStateError: InitializeStateError,
    val initializeStateConfig: InitializeStateConfig,
    val initializeStateCreate: InitializeStateCreate,
    val initializeStateLoadCache: InitializeStateLoadCache,
    val initializeStateLoadWeb: InitializeStateLoadWeb,
    val initializeStateComplete: InitializeStateComplete,
)

class InitializeStateComplete(val dispatchers: ISDKDispatchers)

class InitializeStateConfig(
    val ioDispatcher: ISDKDispatchers,
    val initializeStateConfigWithLoader: InitializeStateConfigWithLoader,
)

class InitializeStateConfigWithLoader(
    val ioDispatcher: ISDKDispatchers,
    val initializeStateNetworkError: InitializeStateNetworkError,
    val tokenStorage: TokenStorage,
    val metricsSender: SDKMetricsSender,
)

class InitializeStateCreate(val dispatchers: ISDKDispatchers)

class InitializeStateError(val dispatchers: ISDKDispatchers)

class InitializeStateLoadCache(val dispatchers: ISDKDispatchers)

class InitializeStateLoadWeb(
    val dispatchers: ISDKDispatchers,
    val initializeStateNetworkError: InitializeStateNetworkError,
    val httpClient: HttpClient,
)

class InitializeStateNetworkError(val dispatchers: ISDKDispatchers)

class InitializeStateReset(val dispatchers: ISDKDispatchers)
