/*
 * Obtains a GetAdAssetLoader from the provideGetAdCacheAssetLoader function, giving it the Android
 * Context resolved from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader

internal class GetAdAssetLoaderProvider(private val registry: ServicesRegistry) : Function0<GetAdAssetLoader> {

    override fun invoke(): GetAdAssetLoader = provideGetAdCacheAssetLoader(
        registry.resolveService(ServiceKey("", Context::class))
    )
}
