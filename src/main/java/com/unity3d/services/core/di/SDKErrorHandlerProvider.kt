/*
 * Builds an SDKErrorHandler from the io dispatcher, the alternative-flow reader, the diagnostic
 * event sender and the metrics sender, and hands it out as a CoroutineExceptionHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exposed as CoroutineExceptionHandler while building SDKErrorHandler, so callers depend only on
 * that type.
 */
internal class SDKErrorHandlerProvider(private val registry: ServicesRegistry) : Function0<CoroutineExceptionHandler> {
    /**
     * The dispatcher comes from the key named "io_dispatcher" typed as CoroutineDispatcher, the
     * same lookup GatewayDataStoreProvider makes, not the ISDKDispatchers service the
     * initialization providers take.
     */
    override fun invoke(): CoroutineExceptionHandler =
        SDKErrorHandler(
            ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
            alternativeFlowReader = registry.resolveService(ServiceKey("", AlternativeFlowReader::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            metricSender = registry.resolveService(ServiceKey("", SDKMetricsSender::class)),
        )
}
