/*
 * Obtains the transaction CoroutineScope from UnityAdsModule.transactionCoroutineScope. It passes
 * the dispatchers, exception handler and job under the same registry keys the token scope provider
 * uses, so both scopes are built from the same inputs and differ only in the module method called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TransactionCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
): () -> CoroutineScope {
    /**
     * Argument order must match transactionCoroutineScope: dispatchers, the "sdk"
     * CoroutineExceptionHandler, then the "public_job" Job.
     */
    override fun invoke(): CoroutineScope = module.transactionCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)),
        registry.resolveService(ServiceKey("public_job", Job::class))
    )
}
