/*
 * Produces an InitializeStateError when invoked, passing in the SDK dispatchers looked up in the
 * registry at call time.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError
import kotlin.jvm.functions.Function0

internal class InitializeStateErrorProvider(private val registry: ServicesRegistry) : Function0<InitializeStateError> {
    override fun invoke(): InitializeStateError =
        InitializeStateError(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        )
}
