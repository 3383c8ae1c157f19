/*
 * Provides a GetRequestPolicy implemented as GetOtherRequestPolicy over the SessionRepository,
 * which is resolved from the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class OtherRequestPolicyProvider(
private val registry: ServicesRegistry,
): () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy = GetOtherRequestPolicy(
        registry.resolveService(ServiceKey("", SessionRepository::class)),
    )
}
