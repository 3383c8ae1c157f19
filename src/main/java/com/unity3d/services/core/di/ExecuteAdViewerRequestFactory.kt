/*
 * Builds an AndroidExecuteAdViewerRequest on each invoke from two registry lookups: the
 * CoroutineDispatcher named "io_dispatcher" and the HttpClient resolved by class alone.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.services.core.network.core.HttpClient

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class ExecuteAdViewerRequestFactory(private val registry: ServicesRegistry) : Function0<ExecuteAdViewerRequest> {
    override operator fun invoke(): ExecuteAdViewerRequest {
        // The dispatcher needs its name because several CoroutineDispatcher entries share one
        // class; the HttpClient needs none.
        return AndroidExecuteAdViewerRequest(
            registry.resolveService(
                ServiceKey(
                    name = "io_dispatcher",
                    instanceClazz = CoroutineDispatcher::class
                )
            ),
            registry.resolveService(ServiceKey(instanceClazz = HttpClient::class))
        )
    }
}
