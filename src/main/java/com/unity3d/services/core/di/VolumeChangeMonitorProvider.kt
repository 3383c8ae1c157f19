/*
 * Builds a VolumeChangeMonitor through the module's volumeChangeMonitor factory, feeding it the
 * VolumeChange instance resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor

internal class VolumeChangeMonitorProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) {
    operator fun invoke(): VolumeChangeMonitor {
        return with(moduleInstance) {
            volumeChangeMonitor(volumeChange = registry.resolveService(ServiceKey("", VolumeChange::class)))
        }
    }
}
