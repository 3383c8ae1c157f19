/*
 * Assembles the InitializeSDK task from the SDK dispatchers, the local config-file reader and one
 * object for each initialization state: reset, error, config, create, load cache, load web and
 * complete. All nine dependencies are looked up in the registry at the moment invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateReset
import kotlin.jvm.functions.Function0

internal class InitializeSDKProvider(private val registry: ServicesRegistry) : Function0<InitializeSDK> {
    /**
     * Each constructor argument is matched by parameter name, so the order below carries no
     * meaning; a new required state parameter on InitializeSDK needs its own named argument and
     * registry lookup here.
     */
    override fun invoke(): InitializeSDK =
        InitializeSDK(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
            configFileFromLocalStorage = registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)),
            initializeStateReset = registry.resolveService(ServiceKey("", InitializeStateReset::class)),
            initializeStateError = registry.resolveService(ServiceKey("", InitializeStateError::class)),
            initializeStateConfig = registry.resolveService(ServiceKey("", InitializeStateConfig::class)),
            initializeStateCreate = registry.resolveService(ServiceKey("", InitializeStateCreate::class)),
            initializeStateLoadCache = registry.resolveService(ServiceKey("", InitializeStateLoadCache::class)),
            initializeStateLoadWeb = registry.resolveService(ServiceKey("", InitializeStateLoadWeb::class)),
            initializeStateComplete = registry.resolveService(ServiceKey("", InitializeStateComplete::class)),
        )
}
