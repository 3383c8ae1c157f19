/*
 * Produces the limited session token use case in its Android form. It is built from the device
 * info, session and mediation repositories resolved from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

import kotlin.jvm.functions.Function0

internal class GetLimitedSessionTokenProvider(private val registry: ServicesRegistry) : Function0<GetLimitedSessionToken> {
  /**
   * The three lookups run left to right on each invoke, and nothing is kept here, so repeated
   * calls query the registry again.
   */
  override fun invoke(): GetLimitedSessionToken = GetAndroidLimitedSessionToken(deviceInfoRepository = registry.resolveService<DeviceInfoRepository>(ServiceKey("", DeviceInfoRepository::class)), sessionRepository =
      registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)), mediationRepository = registry.resolveService<MediationRepository>(ServiceKey("", MediationRepository::class)))
}
