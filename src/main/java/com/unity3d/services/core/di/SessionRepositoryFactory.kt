/*
 * Assembles an AndroidSessionRepository from seven registry lookups made on every invoke. These
 * are four ByteStringDataSource instances that share a class and differ only by name, the
 * NativeConfiguration, the "io_dispatcher" CoroutineDispatcher and SendDiagnosticEvent. The named
 * keys are what select the right stored data for each slot.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import gatewayprotocol.v1.NativeConfigurationOuterClass.NativeConfiguration

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class SessionRepositoryFactory(private val registry: ServicesRegistry) : Function0<SessionRepository> {
    override operator fun invoke(): SessionRepository {
        // The four byte-string sources go in this fixed order: "gateway_cache.pb", "privacy.pb",
        // "privacy_fsm.pb" and "native_configuration.pb". All of them have the same type, so the
        // compiler would accept a swapped pair. That would silently hand the repository the wrong
        // backing store.
        return AndroidSessionRepository(
            registry.resolveService(
                ServiceKey(
                name = "gateway_cache.pb",
                instanceClazz = ByteStringDataSource::class
                )
            ), registry.resolveService(
                ServiceKey(
                name = "privacy.pb",
                instanceClazz = ByteStringDataSource::class
                )
            ), registry.resolveService(
                ServiceKey(
                name = "privacy_fsm.pb",
                instanceClazz = ByteStringDataSource::class
                )
            ), registry.resolveService(
                ServiceKey(
                name = "native_configuration.pb",
                instanceClazz = ByteStringDataSource::class
                )
            ), registry.resolveService(
                ServiceKey(instanceClazz = NativeConfiguration::class)
            ), registry.resolveService(
                ServiceKey(
                name = "io_dispatcher",
                instanceClazz = CoroutineDispatcher::class
                )
            ), registry.resolveService(
                ServiceKey(instanceClazz = SendDiagnosticEvent::class)
            )
        )
    }
}
