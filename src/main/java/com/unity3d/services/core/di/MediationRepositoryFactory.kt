/*
 * Builds an AndroidMediationRepository on each invoke, passing it the MediationDataSource that the
 * registry resolves by class alone, without a name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository

import kotlin.jvm.functions.Function0

internal class MediationRepositoryFactory(private val registry: ServicesRegistry) : Function0<MediationRepository> {
    override operator fun invoke(): MediationRepository {
        return AndroidMediationRepository(
            registry.resolveService(
                ServiceKey(
                    instanceClazz = MediationDataSource::class
                )
            )
        )
    }
}
