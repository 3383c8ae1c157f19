/*
 * Builds LegacyShowUseCase from the Show use case, the ad and session repositories, the diagnostic
 * and operative event helpers, the initialization-state query and a coroutine dispatcher. All of
 * them are resolved at invoke time, so each call makes a new use case.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

import kotlinx.coroutines.CoroutineDispatcher

internal class LegacyShowUseCaseProvider(
private val registry: ServicesRegistry,
): () -> LegacyShowUseCase {
    /**
     * Unlike the initializer and the diagnostic observer, which take "default_dispatcher", this
     * use case is given "main_dispatcher". Keep that key if the argument moves.
     */
    override fun invoke(): LegacyShowUseCase = LegacyShowUseCase(
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("", Show::class)),
        registry.resolveService(ServiceKey("", AdRepository::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", GetOperativeEventApi::class)),
        registry.resolveService(ServiceKey("", GetInitializationState::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
    )
}
