/*
 * Creates a StoreMonitor whose exception handler is resolved from the registry under
 * StoreExceptionHandler, the type StoreExceptionHandlerProvider produces.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlin.jvm.functions.Function0

internal class StoreMonitorProvider(private val registry: ServicesRegistry) : Function0<StoreMonitor> {
    override fun invoke(): StoreMonitor =
        StoreMonitor(
            exceptionHandler = registry.resolveService(ServiceKey("", StoreExceptionHandler::class)),
        )
}
