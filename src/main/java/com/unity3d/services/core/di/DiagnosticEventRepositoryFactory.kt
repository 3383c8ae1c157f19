/*
 * Creates an AndroidDiagnosticEventRepository on each invoke, supplying the CoroutineTimer that
 * the registry resolves by class with no name qualifier.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.utils.CoroutineTimer

import kotlin.jvm.functions.Function0

internal class DiagnosticEventRepositoryFactory(private val registry: ServicesRegistry) : Function0<DiagnosticEventRepository> {
    override operator fun invoke(): DiagnosticEventRepository {
        return AndroidDiagnosticEventRepository(
            registry.resolveService(ServiceKey(instanceClazz = CoroutineTimer::class))
        )
    }
}
