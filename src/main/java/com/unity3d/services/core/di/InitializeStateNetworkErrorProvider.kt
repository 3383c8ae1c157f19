/*
 * Creates the InitializeStateNetworkError task with the ISDKDispatchers resolved from the
 * registry, rather than with a single named CoroutineDispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError

internal class InitializeStateNetworkErrorProvider(private val registry: ServicesRegistry) : Function0<InitializeStateNetworkError> {

    override fun invoke(): InitializeStateNetworkError = InitializeStateNetworkError(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class))
    )
}
