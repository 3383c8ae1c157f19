/*
 * Supplies a DiagnosticEventRequestWorkModifier built from the session repository and the
 * lifecycle data source, both fetched from the registry on each invocation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier
import kotlin.jvm.functions.Function0

internal class DiagnosticEventRequestWorkModifierProvider(private val registry: ServicesRegistry) : Function0<DiagnosticEventRequestWorkModifier> {
    /**
     * Arguments are passed by name, so reordering the constructor's parameters needs no change
     * here, but renaming them does.
     */
    override fun invoke(): DiagnosticEventRequestWorkModifier =
        DiagnosticEventRequestWorkModifier(
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
            lifecycleDataSource = registry.resolveService(ServiceKey("", LifecycleDataSource::class)),
        )
}
