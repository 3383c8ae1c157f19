/*
 * Assembles a DiagnosticEventObserver from two request builders, the diagnostic event repository,
 * the universal request data source, a background worker and a coroutine dispatcher. Each invoke
 * resolves these from the registry and builds a new observer.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlinx.coroutines.CoroutineDispatcher

internal class DiagnosticEventObserverProvider(
    private val registry: ServicesRegistry,
): () -> DiagnosticEventObserver {
    /**
     * Positional arguments must match the observer's constructor. The dispatcher is the one
     * registered as "default_dispatcher", not "main_dispatcher", which matches the key the Bold
     * SDK initializer uses.
     */
    override fun invoke(): DiagnosticEventObserver = DiagnosticEventObserver(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)),
        registry.resolveService(ServiceKey("", GetDiagnosticEventBatchRequest::class)),
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)),
        registry.resolveService(ServiceKey("", UniversalRequestDataSource::class)),
        registry.resolveService(ServiceKey("", BackgroundWorker::class)),
    )
}
