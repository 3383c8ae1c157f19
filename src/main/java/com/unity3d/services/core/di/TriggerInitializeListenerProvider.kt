/*
 * Creates TriggerInitializeListener bound to the "main_dispatcher" CoroutineDispatcher from the
 * registry, building a new listener each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener

import kotlinx.coroutines.CoroutineDispatcher

internal class TriggerInitializeListenerProvider(
    private val registry: ServicesRegistry,
): () -> TriggerInitializeListener {
    override fun invoke(): TriggerInitializeListener = TriggerInitializeListener(
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
    )
}
