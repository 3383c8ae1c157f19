/*
 * Singleton factory that builds a fresh AndroidAdRepository on every invoke, with no dependencies
 * taken from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.AndroidAdRepository

import kotlin.jvm.functions.Function0

internal object AdRepositoryFactory : Function0<AdRepository> {
    override operator fun invoke(): AdRepository {
        return AndroidAdRepository()
    }
}
