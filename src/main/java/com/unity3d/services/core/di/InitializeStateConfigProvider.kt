/*
 * Builds the InitializeStateConfig step from the SDK dispatchers and an
 * InitializeStateConfigWithLoader, both resolved from the registry on invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import kotlin.jvm.functions.Function0

internal class InitializeStateConfigProvider(private val registry: ServicesRegistry) : Function0<InitializeStateConfig> {
    override fun invoke(): InitializeStateConfig =
        InitializeStateConfig(
            ioDispatcher = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
            initializeStateConfigWithLoader = registry.resolveService(ServiceKey("", InitializeStateConfigWithLoader::class)),
        )
}
