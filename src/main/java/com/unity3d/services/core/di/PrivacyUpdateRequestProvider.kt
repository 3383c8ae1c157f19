/*
 * Creates GetPrivacyUpdateRequest on each invoke, handing it the GetUniversalRequestForPayLoad
 * service from the registry, which the diagnostic event observer also resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class PrivacyUpdateRequestProvider(
private val registry: ServicesRegistry,
): () -> GetPrivacyUpdateRequest {
    override fun invoke(): GetPrivacyUpdateRequest = GetPrivacyUpdateRequest(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)),
    )
}
