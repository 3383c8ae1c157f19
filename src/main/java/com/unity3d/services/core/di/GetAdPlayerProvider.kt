/*
 * Wires up CommonGetAdPlayer as the GetAdPlayer implementation from seven registry lookups: device
 * info, session, ad viewer request execution, diagnostics, a dispatcher, the AdPlayerScope and
 * open measurement.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class GetAdPlayerProvider(private val registry: ServicesRegistry) : Function0<GetAdPlayer> {

    /**
     * The order must match CommonGetAdPlayer's constructor. The dispatcher is the only dependency
     * picked by a name, "default_dispatcher", which is the same key that AdPlayerScopeProvider
     * passes to AdPlayerScope.
     */
    override fun invoke(): GetAdPlayer = CommonGetAdPlayer(
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", ExecuteAdViewerRequest::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("", AdPlayerScope::class)),
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class))
    )
}
