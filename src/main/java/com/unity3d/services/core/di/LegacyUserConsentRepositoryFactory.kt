/*
 * Creates an AndroidLegacyUserConsentRepository on each invoke. Its only dependency is the
 * LegacyUserConsentDataSource, which the registry looks up by class alone, so one unnamed entry of
 * that type is what gets used.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository

import kotlin.jvm.functions.Function0

internal class LegacyUserConsentRepositoryFactory(private val registry: ServicesRegistry) : Function0<LegacyUserConsentRepository> {
    override operator fun invoke(): LegacyUserConsentRepository {
        return AndroidLegacyUserConsentRepository(
            registry.resolveService(
                ServiceKey(
                    instanceClazz = LegacyUserConsentDataSource::class
                )
            )
        )
    }
}
