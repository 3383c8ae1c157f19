/*
 * Builds LegacyLoadUseCase from seven registry lookups: the "main_dispatcher" CoroutineDispatcher,
 * the Load use case, diagnostics, initialization state and awaiting, the SessionRepository and the
 * AdRepository.
 */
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
 * Returns the concrete LegacyLoadUseCase type, so the registry is asked for it by that class
 * rather than by an interface.
 */
internal class LegacyLoadUseCaseProvider(private val registry: ServicesRegistry) : Function0<LegacyLoadUseCase> {

    /**
     * Load is resolved by its interface key. This use case gets the "main_dispatcher" first, while
     * LoadProvider hands AndroidLoad the "default_dispatcher" instead; the positional order must
     * match LegacyLoadUseCase's constructor.
     */
    override fun invoke(): LegacyLoadUseCase = LegacyLoadUseCase(
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("", Load::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", GetInitializationState::class)),
        registry.resolveService(ServiceKey("", AwaitInitialization::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", AdRepository::class))
    )
}
