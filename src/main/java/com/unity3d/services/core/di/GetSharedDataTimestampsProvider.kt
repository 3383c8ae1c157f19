/*
 * This provider is a singleton that needs no registry: each invoke returns
 * GetAndroidSharedDataTimestamps built with no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAndroidSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

import kotlin.jvm.functions.Function0

internal object GetSharedDataTimestampsProvider : Function0<GetSharedDataTimestamps> {
  override fun invoke(): GetSharedDataTimestamps = GetAndroidSharedDataTimestamps()
}
