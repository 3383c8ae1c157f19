/*
 * Wraps the registry's IEventSender in a new StoreWebViewEventSender each time it is invoked,
 * resolving the sender at that moment.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender
import kotlin.jvm.functions.Function0

internal class StoreWebViewEventSenderProvider(private val registry: ServicesRegistry) : Function0<StoreWebViewEventSender> {
    override fun invoke(): StoreWebViewEventSender =
        StoreWebViewEventSender(
            eventSender = registry.resolveService(ServiceKey("", IEventSender::class)),
        )
}
