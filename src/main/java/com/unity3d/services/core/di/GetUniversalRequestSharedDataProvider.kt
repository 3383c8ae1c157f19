/*
 * Gathers the inputs for the shared part of universal requests: timestamps, session, device info,
 * the limited session token and developer consent. Each is resolved from the services registry and
 * passed by name to the Android implementation. Two of these are types that other providers in
 * this package return, so this provider sits above them in the dependency chain.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

import kotlin.jvm.functions.Function0

internal class GetUniversalRequestSharedDataProvider(private val registry: ServicesRegistry) : Function0<GetUniversalRequestSharedData> {
  /**
   * The lookups happen on each invoke, in the order written.
   */
  override fun invoke(): GetUniversalRequestSharedData = GetAndroidUniversalRequestSharedData(
    getSharedDataTimestamps = registry.resolveService<GetSharedDataTimestamps>(ServiceKey("", GetSharedDataTimestamps::class)),
    sessionRepository = registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)),
    deviceInfoRepository = registry.resolveService<DeviceInfoRepository>(ServiceKey("", DeviceInfoRepository::class)),
    getLimitedSessionToken = registry.resolveService<GetLimitedSessionToken>(ServiceKey("", GetLimitedSessionToken::class)),
    developerConsentRepository = registry.resolveService<DeveloperConsentRepository>(ServiceKey("", DeveloperConsentRepository::class))
  )
}
