/*
 * Exposes the module's mainDispatcher as a callable provider and takes nothing from a registry.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

internal class MainDispatcherProvider(private val moduleInstance: UnityAdsModule) {
    operator fun invoke(): CoroutineDispatcher {
        return with(moduleInstance) {
            mainDispatcher()
        }
    }
}
