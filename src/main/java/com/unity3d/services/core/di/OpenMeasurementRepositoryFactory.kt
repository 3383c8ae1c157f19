/*
 * Creates an AndroidOpenMeasurementRepository on each invoke from a named CoroutineDispatcher and
 * the OmidManager, both taken from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class OpenMeasurementRepositoryFactory(private val registry: ServicesRegistry) : Function0<OpenMeasurementRepository> {
    override operator fun invoke(): OpenMeasurementRepository {
        // This repository receives the "main_dispatcher", not the "io_dispatcher" that other
        // factories here request. Changing the name changes which thread pool it runs on.
        return AndroidOpenMeasurementRepository(
            registry.resolveService(
                ServiceKey(
                    name = "main_dispatcher",
                    instanceClazz = CoroutineDispatcher::class
                )
            ),
            registry.resolveService(ServiceKey(instanceClazz = OmidManager::class))
        )
    }
}
