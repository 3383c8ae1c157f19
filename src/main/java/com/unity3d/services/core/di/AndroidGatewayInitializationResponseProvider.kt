/*
 * Supplies HandleGatewayInitializationResponse as an Android-specific handler built from four
 * services that are resolved from the registry when invoke is called. A new handler is built on
 * each call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest

import kotlinx.coroutines.CoroutineScope

internal class AndroidGatewayInitializationResponseProvider(
private val registry: ServicesRegistry,
): () -> HandleGatewayInitializationResponse {
    /**
     * The coroutine scope comes from the "init_scope" key rather than from any other
     * CoroutineScope registration. Argument order must match the handler's constructor.
     */
    override fun invoke(): HandleGatewayInitializationResponse = HandleAndroidGatewayInitializationResponse(
        registry.resolveService(ServiceKey("", TransactionEventManager::class)),
        registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)),
    )
}
