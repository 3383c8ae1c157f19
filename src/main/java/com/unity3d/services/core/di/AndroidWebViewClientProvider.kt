/*
 * Creates an AndroidWebViewClient from two asset loaders and a GetCachedAsset use case, all looked
 * up in the ServicesRegistry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset

internal class AndroidWebViewClientProvider(private val registry: ServicesRegistry) : Function0<AndroidWebViewClient> {

    /**
     * Each invoke resolves the three keys in argument order and constructs a new client.
     */
    override fun invoke(): AndroidWebViewClient = AndroidWebViewClient(
        registry.resolveService(ServiceKey("", GetWebViewCacheAssetLoader::class)),
        registry.resolveService(ServiceKey("", GetAdAssetLoader::class)),
        registry.resolveService(ServiceKey("", GetCachedAsset::class))
    )
}
