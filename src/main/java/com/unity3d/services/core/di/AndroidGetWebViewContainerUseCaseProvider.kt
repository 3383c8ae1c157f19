/*
 * Assembles an AndroidGetWebViewContainerUseCase by resolving its five dependencies from the
 * ServicesRegistry, including two CoroutineDispatchers that differ only in the name in their keys.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

import kotlinx.coroutines.CoroutineDispatcher

internal class AndroidGetWebViewContainerUseCaseProvider(private val registry: ServicesRegistry) : Function0<AndroidGetWebViewContainerUseCase> {

    /**
     * Arguments are positional, so the "main_dispatcher" and "default_dispatcher" keys must stay
     * in the constructor's parameter order; swapping them still compiles but passes each
     * dispatcher into the other's slot.
     */
    override fun invoke(): AndroidGetWebViewContainerUseCase = AndroidGetWebViewContainerUseCase(
        registry.resolveService(ServiceKey("", Context::class)),
        registry.resolveService(ServiceKey("", AndroidWebViewClient::class)),
        registry.resolveService(ServiceKey("", SendWebViewClientErrorDiagnostics::class)),
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class))
    )
}
