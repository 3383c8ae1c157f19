/*
 * Creates a StoreEventListenerFactory around the StoreWebViewEventSender resolved from the
 * ServicesRegistry, returning a new factory on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class InitStoreEventListenerFactory(private val registry: ServicesRegistry) : Function0<StoreEventListenerFactory> {

    override fun invoke(): StoreEventListenerFactory = StoreEventListenerFactory(
        registry.resolveService(ServiceKey("", StoreWebViewEventSender::class))
    )
}
