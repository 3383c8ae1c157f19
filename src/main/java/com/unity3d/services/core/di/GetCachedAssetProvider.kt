/*
 * Builds a GetCachedAsset on demand from a CacheRepository and an Android Context, both resolved
 * from the services registry by a ServiceKey of name and class.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

import kotlin.jvm.functions.Function0

internal class GetCachedAssetProvider(private val registry: ServicesRegistry) : Function0<GetCachedAsset> {
  override fun invoke(): GetCachedAsset = GetCachedAsset(
    cacheRepository = registry.resolveService<CacheRepository>(ServiceKey("", CacheRepository::class)),
    context = registry.resolveService<Context>(ServiceKey("", Context::class))
  )
}
