/*
 * Groups the operative, diagnostic and transaction event observers into one EventObservers,
 * resolving each from the registry when invoke runs. EventObservers is the same type
 * AndroidBoldSdkProvider looks up for the initializer.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class EventObserversProvider(
    private val registry: ServicesRegistry,
): () -> EventObservers {
    override fun invoke(): EventObservers = EventObservers(
        registry.resolveService(ServiceKey("", OperativeEventObserver::class)),
        registry.resolveService(ServiceKey("", DiagnosticEventObserver::class)),
        registry.resolveService(ServiceKey("", TransactionEventObserver::class)),
    )
}
