/*
 * Builds HandleAndroidGatewayUniversalResponse from the session and device-info repositories. Both
 * are resolved from the registry on each invoke, so they must be registered before the first call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

internal class AndroidGatewayUniversalResponseProvider(
    private val registry: ServicesRegistry,
) : () -> HandleGatewayUniversalResponse{
    /**
     * Arguments are positional: SessionRepository first, then DeviceInfoRepository.
     */
    override fun invoke(): HandleGatewayUniversalResponse = HandleAndroidGatewayUniversalResponse(
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
    )
}
