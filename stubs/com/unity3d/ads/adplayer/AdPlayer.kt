// Stand-in for the ad service's ad player types: each holds what it is built from.
package com.unity3d.ads.adplayer

import android.content.Context
import com.unity3d.ads.core.domain.GetCachedAsset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class AdPlayerScope(val dispatcher: CoroutineDispatcher) : CoroutineScope by CoroutineScope(dispatcher)

class AndroidWebViewClient(
    val getWebViewCacheAssetLoader: GetWebViewCacheAssetLoader,
    val getAdAssetLoader: GetAdAssetLoader,
    val getCachedAsset: GetCachedAsset,
)

class GetAdAssetLoader(val context: Context)

class GetWebViewCacheAssetLoader(val context: Context)

fun provideGetAdCacheAssetLoader(context: Context): GetAdAssetLoader = GetAdAssetLoader(context)

fun provideGetWebViewCacheAssetLoader(context: Context): GetWebViewCacheAssetLoader = GetWebViewCacheAssetLoader(context)
