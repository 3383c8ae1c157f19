/*
 * Provides the GetAsyncHeaderBiddingToken use case as CommonInitAwaitingGetHeaderBiddingToken. It
 * combines GetHeaderBiddingToken with diagnostics, the initialization-state check and
 * initialization awaiting, all resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class GetAsyncHeaderBiddingTokenProvider(private val registry: ServicesRegistry) : Function0<GetAsyncHeaderBiddingToken> {

    /**
     * Every dependency here is resolved by its interface type, so the concrete classes come from
     * the registry's bindings rather than from this file.
     */
    override fun invoke(): GetAsyncHeaderBiddingToken = CommonInitAwaitingGetHeaderBiddingToken(
        registry.resolveService(ServiceKey("", GetHeaderBiddingToken::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", GetInitializationState::class)),
        registry.resolveService(ServiceKey("", AwaitInitialization::class))
    )
}
