/*
 * Supplies AwaitInitialization through its CommonAwaitInitialization implementation, backed by the
 * SessionRepository taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class AwaitInitializationProvider(private val registry: ServicesRegistry) : Function0<AwaitInitialization> {

    /**
     * The declared return type is the interface, so callers see only AwaitInitialization and not
     * the Common class.
     */
    override fun invoke(): AwaitInitialization = CommonAwaitInitialization(
        registry.resolveService(ServiceKey("", SessionRepository::class))
    )
}
