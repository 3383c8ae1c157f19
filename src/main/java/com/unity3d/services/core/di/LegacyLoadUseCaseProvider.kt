package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Uses the "main_dispatcher" dispatcher, unlike LoadProvider, which takes "default_dispatcher".
 */
internal class LegacyLoadUseCaseProvider(private val registry: ServicesRegistry) : Function0<LegacyLoadUseCase> {

    /**
     * Load resolves to the AndroidLoad built by LoadProvider.
     */
    override fun invoke(): LegacyLoadUseCase = LegacyLoadUseCase(
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("", Load::class)) as Load,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,
        registry.resolveService(ServiceKey("", AwaitInitialization::class)) as AwaitInitialization,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository
    )
}
