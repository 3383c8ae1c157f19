/*
 * Builds the Android universal request payload use case around the GetUniversalRequestSharedData
 * resolved from the services registry. The initialization request providers here resolve a
 * GetUniversalRequestForPayLoad key, which is the type this provider returns.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAndroidUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

import kotlin.jvm.functions.Function0

internal class GetUniversalRequestForPayLoadProvider(private val registry: ServicesRegistry) : Function0<GetUniversalRequestForPayLoad> {
  override fun invoke(): GetUniversalRequestForPayLoad = GetAndroidUniversalRequestForPayLoad(getUniversalRequestSharedData =
      registry.resolveService<GetUniversalRequestSharedData>(ServiceKey("", GetUniversalRequestSharedData::class)))
}
