/*
 * Builds an AndroidDeviceInfoRepository by combining three device-info data sources (static,
 * dynamic and privacy) with the SessionRepository, all resolved from the registry by class alone
 * on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository

import kotlin.jvm.functions.Function0

internal class DeviceInfoRepositoryFactory(private val registry: ServicesRegistry) : Function0<DeviceInfoRepository> {
    override operator fun invoke(): DeviceInfoRepository {
        // The three data sources have distinct types, so no names are needed to tell them apart.
        // The argument order, static, dynamic, privacy and then session, must still match the
        // constructor's parameter order.
        return AndroidDeviceInfoRepository(
            registry.resolveService(
                ServiceKey(
                    instanceClazz = StaticDeviceInfoDataSource::class
                )
            ),
            registry.resolveService(
                ServiceKey(
                    instanceClazz = DynamicDeviceInfoDataSource::class
                )
            ),
            registry.resolveService(
                ServiceKey(
                    instanceClazz = PrivacyDeviceInfoDataSource::class
                )
            ),
            registry.resolveService(ServiceKey(instanceClazz = SessionRepository::class))
        )
    }
}
