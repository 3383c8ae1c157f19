/*
 * Assembles the initialization request use case by resolving five collaborators from the services
 * registry and handing them to the Android implementation: the universal request payload builder,
 * client info, and the session, device info and legacy consent repositories. The provider stores
 * only the registry, so the dependencies are looked up when invoke runs rather than when the
 * provider is created.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidInitializationRequest
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class GetInitializationRequestProvider(private val registry: ServicesRegistry) : Function0<GetInitializationRequest> {
  /**
   * The declared return type is the interface, so callers see only GetInitializationRequest.
   */
  override fun invoke(): GetInitializationRequest = GetAndroidInitializationRequest(
    getUniversalRequestForPayLoad = registry.resolveService<GetUniversalRequestForPayLoad>(ServiceKey("", GetUniversalRequestForPayLoad::class)),
    getClientInfo = registry.resolveService<GetClientInfo>(ServiceKey("", GetClientInfo::class)),
    sessionRepository = registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)),
    deviceInfoRepository = registry.resolveService<DeviceInfoRepository>(ServiceKey("", DeviceInfoRepository::class)),
    legacyUserConsentRepository = registry.resolveService<LegacyUserConsentRepository>(ServiceKey("", LegacyUserConsentRepository::class))
  )
}
