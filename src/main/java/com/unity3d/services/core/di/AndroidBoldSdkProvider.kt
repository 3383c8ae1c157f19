/*
 * Builds the Android implementation of InitializeBoldSDK by looking up each collaborator in the
 * ServicesRegistry and passing it to the InitializeAndroidBoldSDK constructor. Nothing is resolved
 * until invoke runs, so every key listed must be registered by then. Each call constructs a fresh
 * InitializeAndroidBoldSDK.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implements the function type () -> InitializeBoldSDK, so any caller that expects a zero-argument
 * factory can use it directly.
 */
internal class AndroidBoldSdkProvider(
    private val registry: ServicesRegistry,
): () -> InitializeBoldSDK {
    /**
     * Arguments are positional and must follow the constructor's parameter order. The named keys
     * matter too: "default_dispatcher" and "init_req" pick specific registrations of
     * CoroutineDispatcher and GetRequestPolicy. Swapping in another name of the same type would
     * still compile but would wire a different instance.
     */
    override fun invoke(): InitializeBoldSDK = InitializeAndroidBoldSDK(
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("", InitializeOMSDK::class)),
        registry.resolveService(ServiceKey("", GetInitializationRequest::class)),
        registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)),
        registry.resolveService(ServiceKey("", ClearCache::class)),
        registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)),
        registry.resolveService(ServiceKey("", GatewayClient::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", EventObservers::class)),
        registry.resolveService(ServiceKey("", TriggerInitializeListener::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)),
        registry.resolveService(ServiceKey("", StorageManager::class)),
        registry.resolveService(ServiceKey("", ConfigurationReader::class)),
        registry.resolveService(ServiceKey("", SDKPropertiesManager::class)),
    )
}
