// Stand-in for the ad service's use cases: each holds what it is built from.
package com.unity3d.ads.core.domain

import android.content.Context
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

interface AwaitInitialization

class CommonAwaitInitialization(val sessionRepository: SessionRepository) : AwaitInitialization

interface BoldExperimentHandler

class AndroidBoldExperimentHandler(
    val gatewayCacheDataSource: ByteStringDataSource,
    val ioDispatcher: CoroutineDispatcher,
) : BoldExperimentHandler

interface ExecuteAdViewerRequest

class AndroidExecuteAdViewerRequest(val ioDispatcher: CoroutineDispatcher, val httpClient: HttpClient) : ExecuteAdViewerRequest

interface GetByteStringId

class AndroidGenerateByteStringId : GetByteStringId

class AndroidGetWebViewContainerUseCase(
    val context: Context,
    val androidWebViewClient: AndroidWebViewClient,
    val sendWebViewClientErrorDiagnostics: SendWebViewClientErrorDiagnostics,
    val mainDispatcher: CoroutineDispatcher,
    val defaultDispatcher: CoroutineDispatcher,
)

interface HandleOpenUrl

class AndroidHandleOpenUrl(val context: Context) : HandleOpenUrl

interface Load

class AndroidLoad(
    val defaultDispatcher: CoroutineDispatcher,
    val getAdRequest: GetAdRequest,
    val getAdPlayerConfigRequest: GetAdPlayerConfigRequest,
    val getRequestPolicy: GetRequestPolicy,
    val handleGatewayAdResponse: HandleGatewayAdResponse,
    val sessionRepository: SessionRepository,
    val gatewayClient: GatewayClient,
    val adRepository: AdRepository,
) : Load

class ClearCache

interface GetAdPlayer

class CommonGetAdPlayer(
    val deviceInfoRepository: DeviceInfoRepository,
    val sessionRepository: SessionRepository,
    val executeAdViewerRequest: ExecuteAdViewerRequest,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val defaultDispatcher: CoroutineDispatcher,
    val adPlayerScope: CoroutineScope,
    val openMeasurementRepository: OpenMeasurementRepository,
) : GetAdPlayer

interface GetAsyncHeaderBiddingToken

class CommonInitAwaitingGetHeaderBiddingToken(
    val getHeaderBiddingToken: GetHeaderBiddingToken,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val getInitializationState: GetInitializationState,
    val awaitInitialization: AwaitInitialization,
) : GetAsyncHeaderBiddingToken

class GetAdPlayerConfigRequest

class GetAdRequest

interface GetInitializationCompletedRequest

class GetAndroidInitializationCompletedRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val deviceInfoRepository: DeviceInfoRepository,
) : GetInitializationCompletedRequest

interface GetInitializationRequest

class GetAndroidInitializationRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val getClientInfo: GetClientInfo,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val legacyUserConsentRepository: LegacyUserConsentRepository,
) : GetInitializationRequest

interface GetLimitedSessionToken

class GetAndroidLimitedSessionToken(
    val deviceInfoRepository: DeviceInfoRepository,
    val sessionRepository: SessionRepository,
    val mediationRepository: MediationRepository,
) : GetLimitedSessionToken

interface GetOpenGLRendererInfo

class GetAndroidOpenGLRendererInfo(val sessionRepository: SessionRepository) : GetOpenGLRendererInfo

interface GetSharedDataTimestamps

class GetAndroidSharedDataTimestamps : GetSharedDataTimestamps

interface GetUniversalRequestForPayLoad

class GetAndroidUniversalRequestForPayLoad(
    val getUniversalRequestSharedData: GetUniversalRequestSharedData,
) : GetUniversalRequestForPayLoad

interface GetUniversalRequestSharedData

class GetAndroidUniversalRequestSharedData(
    val getSharedDataTimestamps: GetSharedDataTimestamps,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val getLimitedSessionToken: GetLimitedSessionToken,
    val developerConsentRepository: DeveloperConsentRepository,
) : GetUniversalRequestSharedData

class GetCachedAsset(val cacheRepository: CacheRepository, val context: Context)

class GetClientInfo

interface GetWebViewBridgeUseCase

class GetCommonWebViewBridgeUseCase(val defaultDispatcher: CoroutineDispatcher) : GetWebViewBridgeUseCase

class GetHeaderBiddingToken

interface GetRequestPolicy

class GetAdRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy

class GetInitRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy

class GetOperativeEventRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy

class GetOtherRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy

class GetInitializationState

class GetLatestWebViewConfiguration(val dataSource: WebviewConfigurationDataSource)

class GetPrivacyUpdateRequest(val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad)

interface HandleGatewayInitializationResponse

class HandleAndroidGatewayInitializationResponse(
    val transactionEventManager: TransactionEventManager,
    val triggerInitializationCompletedRequest: TriggerInitializationCompletedRequest,
    val sessionRepository: SessionRepository,
    val initScope: CoroutineScope,
) : HandleGatewayInitializationResponse

interface HandleGatewayUniversalResponse

class HandleAndroidGatewayUniversalResponse(
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
) : HandleGatewayUniversalResponse

interface HandleGatewayAdResponse

class HandleGatewayAndroidAdResponse(
    val adRepository: AdRepository,
    val getWebViewContainerUseCase: AndroidGetWebViewContainerUseCase,
    val getWebViewBridge: GetWebViewBridgeUseCase,
    val deviceInfoRepository: DeviceInfoRepository,
    val handleInvocationsFromAdViewer: HandleInvocationsFromAdViewer,
    val campaignRepository: CampaignRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val getOperativeEventApi: GetOperativeEventApi,
    val getLatestWebViewConfiguration: GetLatestWebViewConfiguration,
    val adPlayerScope: AdPlayerScope,
    val getAdPlayer: GetAdPlayer,
) : HandleGatewayAdResponse

class HandleInvocationsFromAdViewer

interface InitializeBoldSDK

class InitializeAndroidBoldSDK(
    val defaultDispatcher: CoroutineDispatcher,
    val initializeOM: InitializeOMSDK,
    val getInitializeRequest: GetInitializationRequest,
    val getRequestPolicy: GetRequestPolicy,
    val clearCache: ClearCache,
    val handleGatewayInitializationResponse: HandleGatewayInitializationResponse,
    val gatewayClient: GatewayClient,
    val sessionRepository: SessionRepository,
    val eventObservers: EventObservers,
    val triggerInitializeListener: TriggerInitializeListener,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val diagnosticEventRepository: DiagnosticEventRepository,
    val storageManager: StorageManager,
    val configurationReader: ConfigurationReader,
    val sdkPropertiesManager: SDKPropertiesManager,
) : InitializeBoldSDK

class LegacyLoadUseCase(
    val dispatcher: CoroutineDispatcher,
    val load: Load,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val getInitializationState: GetInitializationState,
    val awaitInitialization: AwaitInitialization,
    val sessionRepository: SessionRepository,
    val adRepository: AdRepository,
)

class LegacyShowUseCase(
    val dispatcher: CoroutineDispatcher,
    val show: Show,
    val adRepository: AdRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val getOperativeEventApi: GetOperativeEventApi,
    val getInitializationState: GetInitializationState,
    val sessionRepository: SessionRepository,
)

class SendDiagnosticEvent

class SendPrivacyUpdateRequest(
    val getPrivacyUpdateRequest: GetPrivacyUpdateRequest,
    val getRequestPolicy: GetRequestPolicy,
    val gatewayClient: GatewayClient,
)

class SendWebViewClientErrorDiagnostics

class Show

interface TriggerInitializationCompletedRequest

class TriggerAndroidInitializationCompletedRequest(
    val getInitializationCompletedRequest: GetInitializationCompletedRequest,
    val getRequestPolicy: GetRequestPolicy,
    val gatewayClient: GatewayClient,
    val sendDiagnosticEvent: SendDiagnosticEvent,
) : TriggerInitializationCompletedRequest

class TriggerInitializeListener(val mainDispatcher: CoroutineDispatcher)
