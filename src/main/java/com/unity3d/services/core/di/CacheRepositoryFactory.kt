/*
 * Assembles an AndroidCacheRepository from four registry lookups made on every invoke: the
 * "io_dispatcher" CoroutineDispatcher, two CacheDataSource instances and the Android Context.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.CacheRepository

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class CacheRepositoryFactory(private val registry: ServicesRegistry) : Function0<CacheRepository> {
    override operator fun invoke(): CacheRepository {
        // The two CacheDataSource keys share a class and differ only by name, "local" then
        // "remote", so their order and names must stay paired. Context is looked up by class
        // alone, with no name.
        return AndroidCacheRepository(
            registry.resolveService(
                ServiceKey(
                    name = "io_dispatcher",
                    instanceClazz = CoroutineDispatcher::class
                )
            ),
            registry.resolveService(
                ServiceKey(
                    name = "local",
                    instanceClazz = CacheDataSource::class
                )
            ),
            registry.resolveService(
                ServiceKey(
                    name = "remote",
                    instanceClazz = CacheDataSource::class
                )
            ),
            registry.resolveService(ServiceKey(instanceClazz = Context::class))
        )
    }
}
