/*
 * Produces a GatewayClient backed by CommonGatewayClient, assembled from the HTTP client, the
 * universal-response handler, the diagnostic event sender and the session repository, all resolved
 * from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.network.core.HttpClient
import kotlin.jvm.functions.Function0

/**
 * Typed as Function0 of the GatewayClient interface, so callers of invoke get only that interface
 * rather than the CommonGatewayClient type.
 */
internal class GatewayClientProvider(private val registry: ServicesRegistry) : Function0<GatewayClient> {
    override fun invoke(): GatewayClient =
        CommonGatewayClient(
            httpClient = registry.resolveService(ServiceKey("", HttpClient::class)),
            handleGatewayUniversalResponse = registry.resolveService(ServiceKey("", HandleGatewayUniversalResponse::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
        )
}
