/*
 * Asks UnityAdsModule to build the show coroutine scope. The module is given dispatchers, an
 * exception handler and a parent job, all resolved from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ShowCoroutineScopeProvider(
  private val module: UnityAdsModule,
  private val registry: ServicesRegistry,
) : Function0<CoroutineScope> {
  /**
   * The exception handler is passed as the configuration argument, and the job resolved under
   * public_job becomes the parentJob of the scope.
   */
  override fun invoke(): CoroutineScope = module.showCoroutineScope(
    dispatcherProvider = registry.resolveService<ISDKDispatchers>(ServiceKey("", ISDKDispatchers::class)),
    configuration = registry.resolveService<CoroutineExceptionHandler>(ServiceKey("sdk", CoroutineExceptionHandler::class)),
    parentJob = registry.resolveService<Job>(ServiceKey("public_job", Job::class))
  )
}
