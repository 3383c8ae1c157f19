/*
 * Creates a CommonCoroutineTimer and gives it the dispatcher registered under the
 * "default_dispatcher" key, which is looked up from the registry each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer
import kotlinx.coroutines.CoroutineDispatcher

internal class CoroutineTimerProvider(private val registry: ServicesRegistry) {

    operator fun invoke(): CoroutineTimer {
        return CommonCoroutineTimer(dispatcher = registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)))
    }
}
