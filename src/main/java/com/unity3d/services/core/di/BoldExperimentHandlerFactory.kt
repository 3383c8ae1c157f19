/*
 * Builds an AndroidBoldExperimentHandler each time it is invoked, pulling both of its inputs out
 * of the services registry: the ByteStringDataSource registered under "gateway_cache.pb" and the
 * CoroutineDispatcher registered under "io_dispatcher".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import com.unity3d.ads.core.domain.BoldExperimentHandler

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class BoldExperimentHandlerFactory(private val registry: ServicesRegistry) :
    Function0<BoldExperimentHandler> {
    override operator fun invoke(): BoldExperimentHandler {
        // The arguments are positional, so reordering these two resolveService calls changes which
        // value fills which constructor parameter.
        return AndroidBoldExperimentHandler(
            registry.resolveService(ServiceKey(
                name = "gateway_cache.pb",
                instanceClazz = ByteStringDataSource::class
            )),
            registry.resolveService(ServiceKey(
                name = "io_dispatcher",
                instanceClazz = CoroutineDispatcher::class
            ))
        )
    }
}
