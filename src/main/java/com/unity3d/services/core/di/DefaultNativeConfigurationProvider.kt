/*
 * Returns the module's defaultNativeConfiguration on each invoke and resolves no dependencies from
 * a registry.
 */
package com.unity3d.services.core.di

import gatewayprotocol.v1.NativeConfigurationOuterClass.NativeConfiguration

internal class DefaultNativeConfigurationProvider(private val moduleInstance: UnityAdsModule) {
    operator fun invoke(): NativeConfiguration {
        return with(moduleInstance) {
            defaultNativeConfiguration()
        }
    }
}
