/*
 * Singleton factory that constructs the concrete OperativeEventRepository directly on each invoke,
 * with no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository

import kotlin.jvm.functions.Function0

internal object OperativeEventRepositoryFactory : Function0<OperativeEventRepository> {
    override operator fun invoke(): OperativeEventRepository {
        return OperativeEventRepository()
    }
}
