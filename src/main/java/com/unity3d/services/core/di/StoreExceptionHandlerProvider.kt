/*
 * Singleton provider that returns a new GatewayStoreExceptionHandler as the StoreExceptionHandler
 * on every call, needing no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlin.jvm.functions.Function0

internal object StoreExceptionHandlerProvider : Function0<StoreExceptionHandler> {
    override fun invoke(): StoreExceptionHandler =
        GatewayStoreExceptionHandler()
}
