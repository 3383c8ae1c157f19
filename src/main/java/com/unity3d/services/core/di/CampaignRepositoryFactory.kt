/*
 * Builds an AndroidCampaignRepository on each invoke, handing it the GetSharedDataTimestamps
 * service that the registry resolves by class alone, with no name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

import kotlin.jvm.functions.Function0

internal class CampaignRepositoryFactory(private val registry: ServicesRegistry) : Function0<CampaignRepository> {
    override operator fun invoke(): CampaignRepository {
        return AndroidCampaignRepository(
            registry.resolveService(
                ServiceKey(instanceClazz = GetSharedDataTimestamps::class)
            )
        )
    }
}
