/*
 * Obtains the SDKMetricsSender by calling the module's sdkMetrics on every invoke instead of
 * building one here.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.request.metrics.SDKMetricsSender

import kotlin.jvm.functions.Function0

internal class SdkMetricsSenderFactory(private val module: UnityAdsModule) : Function0<SDKMetricsSender> {
    override fun invoke(): SDKMetricsSender {
        return module.sdkMetrics()
    }
}
