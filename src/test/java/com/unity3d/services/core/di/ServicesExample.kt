/*
 * Acts as a host app under Robolectric: it sets the application context, builds the registry and
 * resolves a fixed list of top-level keys. For each one it prints the service's runtime class
 * along with the runtime classes of its own fields. Names are given only where several entries
 * share a class, such as the two JsonStorage entries, the glinfo byte-string source, a request
 * policy and two scopes.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.BoldExperimentHandler
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleOpenUrl
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.properties.ClientProperties
import com.unity3d.services.store.core.StoreEventListenerFactory
import kotlinx.coroutines.CoroutineScope
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Does the host app's part: sets the application context, starts the services and prints each
 * top service with what it was built from.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesExample {
    @Test
    fun run() {
        ClientProperties.setApplicationContext(RuntimeEnvironment.getApplication())
        val registry = ServiceProvider.initialize()
        val roots = listOf(
            ServiceKey("", InitializeSDK::class), ServiceKey("", InitializeBoldSDK::class),
            ServiceKey("", LegacyLoadUseCase::class), ServiceKey("", LegacyShowUseCase::class),
            ServiceKey("", GetAsyncHeaderBiddingToken::class), ServiceKey("", SendPrivacyUpdateRequest::class),
            ServiceKey("", BoldExperimentHandler::class), ServiceKey("", HandleOpenUrl::class),
            ServiceKey("", GetOpenGLRendererInfo::class), ServiceKey("", DiagnosticEventRequestWorkModifier::class),
            ServiceKey("", StoreEventListenerFactory::class), ServiceKey("", MeasurementsService::class),
            ServiceKey("", VolumeChangeMonitor::class), ServiceKey("", AsyncTokenStorage::class),
            ServiceKey("private_json_storage", JsonStorage::class), ServiceKey("public_json_storage", JsonStorage::class),
            ServiceKey("glinfo.pb", ByteStringDataSource::class), ServiceKey("operative_req", GetRequestPolicy::class),
            ServiceKey("show_scope", CoroutineScope::class), ServiceKey("token_scope", CoroutineScope::class),
        )
        // Counts map entries, one per distinct key, so a key registered twice counts once.
        println("${registry.services.size} services registered")
        roots.forEach { key ->
            val service = registry.resolveService<Any>(key)
            // declaredFields covers only the service's own class, not inherited fields; static
            // fields are dropped, isAccessible lets private ones be read, and a null field prints
            // as null.
            val parts = service.javaClass.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.joinToString { field ->
                field.isAccessible = true
                "${field.name} = ${field.get(service)?.javaClass?.simpleName}"
            }
            // For ServiceKey("show_scope", CoroutineScope::class) the line starts with
            // CoroutineScope "show_scope": and then the runtime class, while an empty name adds
            // nothing after the class.
            println("${key.instanceClazz.simpleName}${if (key.name.isEmpty()) "" else " \"${key.name}\""}: ${service.javaClass.simpleName}($parts)")
        }
    }
}
