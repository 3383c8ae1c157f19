/*
 * Creates an AndroidDeveloperConsentRepository on each invoke. Its single input is the
 * DeveloperConsentDataSource that the registry resolves by class, with no name qualifier, so only
 * one such source is expected under that key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository

import kotlin.jvm.functions.Function0

internal class DeveloperConsentRepositoryFactory(private val registry: ServicesRegistry) : Function0<DeveloperConsentRepository> {
    override operator fun invoke(): DeveloperConsentRepository {
        return AndroidDeveloperConsentRepository(
            registry.resolveService(
                ServiceKey(
                    instanceClazz = DeveloperConsentDataSource::class
                )
            )
        )
    }
}
