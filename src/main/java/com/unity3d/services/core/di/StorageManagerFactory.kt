/*
 * Singleton factory that yields a new AndroidStorageManager on each invoke, without consulting the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.StorageManager

import kotlin.jvm.functions.Function0

internal object StorageManagerFactory : Function0<StorageManager> {
    override operator fun invoke(): StorageManager {
        return AndroidStorageManager()
    }
}
