/*
 * Returns the module's privateJsonStorage on invoke and needs no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage

internal class PrivateJsonStorageProvider(private val moduleInstance: UnityAdsModule) {
    operator fun invoke(): JsonStorage {
        return with(moduleInstance) {
            privateJsonStorage()
        }
    }
}
