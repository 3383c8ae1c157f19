/*
 * Builds a MeasurementsService with the module's measurementService factory, passing it a Context
 * and an ISDKDispatchers instance.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers

internal class MeasurementsServiceProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): MeasurementsService {
        return with(moduleInstance) {
            // Both dependencies are resolved from the registry on each invoke, so changes to what
            // is registered are picked up at call time.
            measurementService(
                context = registry.resolveService(ServiceKey("", Context::class)),
                sdkDispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class))
            )
        }
    }
}
