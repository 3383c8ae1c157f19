/*
 * Builds HandleGatewayAndroidAdResponse, the HandleGatewayAdResponse implementation, from eleven
 * registry lookups. These cover ad and campaign storage, device info, the webview container and
 * bridge, ad viewer invocation handling, diagnostics, operative events, webview configuration, the
 * AdPlayerScope and GetAdPlayer.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

/**
 * LoadProvider asks the registry for HandleGatewayAdResponse by this same interface type when it
 * builds AndroidLoad.
 */
internal class HandleGatewayAdResponseProvider(private val registry: ServicesRegistry) : Function0<HandleGatewayAdResponse> {

    /**
     * All eleven keys share one name, so each dependency is picked only by its class. The
     * arguments are positional and must stay in HandleGatewayAndroidAdResponse's parameter order,
     * and adding a second binding of any of these types would need a distinct name here.
     */
    override fun invoke(): HandleGatewayAdResponse = HandleGatewayAndroidAdResponse(
        registry.resolveService(ServiceKey("", AdRepository::class)),
        registry.resolveService(ServiceKey("", AndroidGetWebViewContainerUseCase::class)),
        registry.resolveService(ServiceKey("", GetWebViewBridgeUseCase::class)),
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        registry.resolveService(ServiceKey("", HandleInvocationsFromAdViewer::class)),
        registry.resolveService(ServiceKey("", CampaignRepository::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", GetOperativeEventApi::class)),
        registry.resolveService(ServiceKey("", GetLatestWebViewConfiguration::class)),
        registry.resolveService(ServiceKey("", AdPlayerScope::class)),
        registry.resolveService(ServiceKey("", GetAdPlayer::class))
    )
}
