package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import sj.g0_2

/**
 * Builds the token scope from the same three inputs as the transaction scope; only the module
 * factory method differs.
 */
internal class TokenCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
): () -> CoroutineScope {
    /**
     * Order matters: dispatchers, the "sdk" g0_2, then the "public_job" Job.
     */
    override fun invoke(): CoroutineScope = module.getTokenCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        registry.resolveService(ServiceKey("sdk", g0_2::class)),
        registry.resolveService(ServiceKey("public_job", Job::class)),
    )
}
