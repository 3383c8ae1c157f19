/*
 * Produces TriggerInitializationCompletedRequest by wiring its Android implementation to a request
 * builder, a request policy, the gateway client and the diagnostic event sender. All four are
 * resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class AndroidInitializationCompletedRequestProvider(
    private val registry: ServicesRegistry,
): () -> TriggerInitializationCompletedRequest {
    /**
     * Uses the "init_req" GetRequestPolicy, the same key the Bold SDK initializer is given, so
     * both initialization paths resolve their policy through one registration name.
     */
    override fun invoke(): TriggerInitializationCompletedRequest = TriggerAndroidInitializationCompletedRequest(
        registry.resolveService(ServiceKey("", GetInitializationCompletedRequest::class)),
        registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)),
        registry.resolveService(ServiceKey("", GatewayClient::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
    )
}
