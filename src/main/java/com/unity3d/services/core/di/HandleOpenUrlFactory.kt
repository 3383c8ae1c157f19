/*
 * Builds an AndroidHandleOpenUrl on each invoke from the Android Context, which the registry
 * resolves by class with no name qualifier.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.HandleOpenUrl

import kotlin.jvm.functions.Function0

internal class HandleOpenUrlFactory(private val registry: ServicesRegistry) : Function0<HandleOpenUrl> {
    override operator fun invoke(): HandleOpenUrl {
        return AndroidHandleOpenUrl(
            registry.resolveService(
                ServiceKey(
                    instanceClazz = Context::class
                )
            )
        )
    }
}
