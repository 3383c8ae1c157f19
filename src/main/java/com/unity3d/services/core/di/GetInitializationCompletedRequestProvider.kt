/*
 * Supplies GetInitializationCompletedRequest as its Android implementation. That implementation is
 * wired to the universal request payload builder and the device info repository, both found in the
 * services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.GetAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class GetInitializationCompletedRequestProvider(private val registry: ServicesRegistry) : Function0<GetInitializationCompletedRequest> {
  /**
   * Both dependencies are resolved again on every call, in the order the named arguments are
   * written.
   */
  override fun invoke(): GetInitializationCompletedRequest = GetAndroidInitializationCompletedRequest(
    getUniversalRequestForPayLoad = registry.resolveService<GetUniversalRequestForPayLoad>(ServiceKey("", GetUniversalRequestForPayLoad::class)),
    deviceInfoRepository = registry.resolveService<DeviceInfoRepository>(ServiceKey("", DeviceInfoRepository::class))
  )
}
