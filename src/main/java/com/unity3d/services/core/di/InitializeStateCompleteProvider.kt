/*
 * Creates an InitializeStateComplete on each call to invoke, giving it the SDK dispatchers
 * resolved from the registry at that moment.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateComplete
import kotlin.jvm.functions.Function0

internal class InitializeStateCompleteProvider(private val registry: ServicesRegistry) : Function0<InitializeStateComplete> {
    override fun invoke(): InitializeStateComplete =
        InitializeStateComplete(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        )
}
