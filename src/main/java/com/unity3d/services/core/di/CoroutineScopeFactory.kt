/*
 * Produces the SDK's CoroutineScope without constructing it here: it hands the work to
 * UnityAdsModule.initCoroutineScope and asks the registry only for that call's three inputs. Each
 * invoke repeats all three lookups before delegating.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Keeps the module to build the scope and the registry to supply its inputs.
 */
internal class CoroutineScopeFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry) : Function0<CoroutineScope> {
    override operator fun invoke(): CoroutineScope {
        // Passes the dispatchers, the error handler named "sdk" and the Job named "public_job" to
        // the module, in that order.
        return module.initCoroutineScope(
            registry.resolveService(
                ServiceKey(
                    instanceClazz = ISDKDispatchers::class
                )
            ),
            registry.resolveService(ServiceKey(
                name = "sdk",
                instanceClazz = CoroutineExceptionHandler::class)
            ),
            registry.resolveService(ServiceKey(
                name = "public_job",
                instanceClazz = Job::class)
            )
        )
    }
}
