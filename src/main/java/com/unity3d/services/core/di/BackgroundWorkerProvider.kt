/*
 * Builds a BackgroundWorker on demand, pulling the Android Context it needs from the services
 * registry each time it is invoked.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.domain.work.BackgroundWorker
import kotlin.jvm.functions.Function0

internal class BackgroundWorkerProvider(private val registry: ServicesRegistry) : Function0<BackgroundWorker> {
    override fun invoke(): BackgroundWorker =
        BackgroundWorker(
            context = registry.resolveService(ServiceKey("", Context::class)),
        )
}
