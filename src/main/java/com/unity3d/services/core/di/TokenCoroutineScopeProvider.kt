/*
 * Obtains the token CoroutineScope from UnityAdsModule.getTokenCoroutineScope and feeds it the SDK
 * dispatchers, exception handler and job looked up in the registry. The module produces the scope;
 * this class only gathers its inputs when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TokenCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
): () -> CoroutineScope {
    /**
     * Order matters: dispatchers, the "sdk" CoroutineExceptionHandler, then the "public_job" Job.
     */
    override fun invoke(): CoroutineScope = module.getTokenCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)),
        registry.resolveService(ServiceKey("public_job", Job::class)),
    )
}
