/*
 * Wires SendPrivacyUpdateRequest to the privacy request builder, a request policy and the gateway
 * client, all resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class SendPrivacyUpdateRequestProvider(
private val registry: ServicesRegistry,
): () -> SendPrivacyUpdateRequest {
    /**
     * The policy key here is "other_req", unlike the "init_req" policy used by both initialization
     * requests.
     */
    override fun invoke(): SendPrivacyUpdateRequest = SendPrivacyUpdateRequest(
        registry.resolveService(ServiceKey("", GetPrivacyUpdateRequest::class)),
        registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)),
        registry.resolveService(ServiceKey("", GatewayClient::class)),
    )
}
