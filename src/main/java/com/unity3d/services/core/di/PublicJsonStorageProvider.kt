/*
 * Returns the module's publicJsonStorage on invoke and needs no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage

internal class PublicJsonStorageProvider(private val moduleInstance: UnityAdsModule) {
    operator fun invoke(): JsonStorage {
        return with(moduleInstance) {
            publicJsonStorage()
        }
    }
}
