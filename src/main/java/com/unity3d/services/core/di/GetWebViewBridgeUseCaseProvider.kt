/*
 * Provides the common WebView bridge use case. It is configured with a coroutine dispatcher looked
 * up under the name default_dispatcher rather than by class alone.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetCommonWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class GetWebViewBridgeUseCaseProvider(private val registry: ServicesRegistry) : Function0<GetWebViewBridgeUseCase> {
  override fun invoke(): GetWebViewBridgeUseCase = GetCommonWebViewBridgeUseCase(
    defaultDispatcher = registry.resolveService<CoroutineDispatcher>(ServiceKey("default_dispatcher", CoroutineDispatcher::class))
  )
}
