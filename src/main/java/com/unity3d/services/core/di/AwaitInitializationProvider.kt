package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

/**
 * Backs AwaitInitialization with CommonAwaitInitialization, which only receives the
 * SessionRepository.
 */
internal class AwaitInitializationProvider(registry: ServicesRegistry) : Function0<AwaitInitialization> {
    private val registry = registry

    override fun invoke(): AwaitInitialization = CommonAwaitInitialization(
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
    )
}
