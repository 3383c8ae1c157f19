/*
 * Gets a GetWebViewCacheAssetLoader from provideGetWebViewCacheAssetLoader, handing it the Context
 * resolved from the registry; no module instance is involved.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader

internal class WebViewCacheAssetLoaderProvider(private val registry: ServicesRegistry) {
    operator fun invoke(): GetWebViewCacheAssetLoader {
        return provideGetWebViewCacheAssetLoader(registry.resolveService(ServiceKey("", Context::class)))
    }
}
