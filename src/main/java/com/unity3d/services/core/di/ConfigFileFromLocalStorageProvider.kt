/*
 * Creates a ConfigFileFromLocalStorage task when invoked, handing it the SDK dispatchers resolved
 * from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import kotlin.jvm.functions.Function0

internal class ConfigFileFromLocalStorageProvider(private val registry: ServicesRegistry) : Function0<ConfigFileFromLocalStorage> {
    /**
     * The dispatchers are looked up when invoke runs, not when the provider is constructed.
     */
    override fun invoke(): ConfigFileFromLocalStorage =
        ConfigFileFromLocalStorage(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        )
}
