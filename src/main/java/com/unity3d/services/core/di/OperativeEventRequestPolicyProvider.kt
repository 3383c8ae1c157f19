/*
 * Provides a GetRequestPolicy implemented as GetOperativeEventRequestPolicy, which receives the
 * SessionRepository resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class OperativeEventRequestPolicyProvider(
private val registry: ServicesRegistry,
): () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy = GetOperativeEventRequestPolicy(
        registry.resolveService(ServiceKey("", SessionRepository::class)),
    )
}
