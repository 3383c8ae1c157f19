/*
 * Returns a new InitializeStateLoadCache per invocation, wired with the SDK dispatchers resolved
 * from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import kotlin.jvm.functions.Function0

internal class InitializeStateLoadCacheProvider(private val registry: ServicesRegistry) : Function0<InitializeStateLoadCache> {
    override fun invoke(): InitializeStateLoadCache =
        InitializeStateLoadCache(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        )
}
