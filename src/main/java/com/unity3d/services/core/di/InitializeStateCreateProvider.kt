/*
 * Constructs an InitializeStateCreate with the SDK dispatchers from the registry, fetching them
 * again each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate
import kotlin.jvm.functions.Function0

internal class InitializeStateCreateProvider(private val registry: ServicesRegistry) : Function0<InitializeStateCreate> {
    override fun invoke(): InitializeStateCreate =
        InitializeStateCreate(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        )
}
