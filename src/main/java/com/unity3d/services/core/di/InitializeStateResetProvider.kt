/*
 * Creates InitializeStateReset with the SDK dispatchers from the registry; as with the other state
 * providers, nothing is resolved until invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset
import kotlin.jvm.functions.Function0

internal class InitializeStateResetProvider(private val registry: ServicesRegistry) : Function0<InitializeStateReset> {
    override fun invoke(): InitializeStateReset =
        InitializeStateReset(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        )
}
