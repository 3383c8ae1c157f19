/*
 * Builds the SDK's service registry. Each entry ties a ServiceKey, made of an optional name and
 * the provider's static return type, to a provider that runs only when the key is first resolved.
 * Providers that need other services receive the registry itself. Those that need dispatchers,
 * scopes, stores or plain objects receive the shared UnityAdsModule. Because entries are lazy, a
 * dependency only has to be registered before its first resolve, not before its consumer. The
 * provider objects are constructed during initialize, but their invoke runs later. Registering a
 * key twice keeps only the last provider.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.EmptyDataMigration
import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetAdRequestPolicy
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * The start of the SDK's services: registers every provider under the key its consumers resolve.
 */
object ServiceProvider {
    /**
     * One module for the whole process: it is created when initialize first reads it, then handed
     * to every provider that takes it, in this registry and in any later one.
     */
    private val module by lazy { UnityAdsModule() }

    /**
     * Each call returns a new registry, so services are shared only among consumers resolved from
     * the same registry; a second call builds its own instances, data stores included.
     */
    fun initialize(): ServicesRegistry = ServicesRegistry().apply {
        // Dispatchers, jobs and error handling.
        single("default_dispatcher", DefaultDispatcherProvider(module)::invoke)
        single("main_dispatcher", MainDispatcherProvider(module)::invoke)
        // The explicit type makes the key class CoroutineDispatcher, the class the test uses for
        // all three dispatcher names, so they are told apart by name alone.
        single<CoroutineDispatcher>("io_dispatcher") { Dispatchers.IO }
        // Built from the module's dispatchers and Dispatchers.IO directly rather than through the
        // named entries; since the module returns the library's shared dispatchers, both routes
        // give the same objects, as the test checks.
        single { ISDKDispatchers(default = module.defaultDispatcher(), main = module.mainDispatcher(), io = Dispatchers.IO) }
        // Typed as Job so the key class is Job, not the CompletableJob that SupervisorJob()
        // returns; a supervisor job lets one child fail without cancelling its siblings, and the
        // test cancels it expecting all four scopes to stop.
        single<Job>("public_job") { SupervisorJob() }
        // The test resolves this entry as CoroutineExceptionHandler under "sdk" and expects each
        // scope below to carry it.
        single("sdk", SDKErrorHandlerProvider(this)::invoke)
        // Each scope provider gets the module and the registry; the test expects the init, show,
        // token and transaction scopes to run on Default, Main, Default and IO, and to stop when
        // "public_job" is cancelled.
        single("init_scope", CoroutineScopeFactory(module, this)::invoke)
        single("show_scope", ShowCoroutineScopeProvider(module, this)::invoke)
        single("token_scope", TokenCoroutineScopeProvider(module, this)::invoke)
        single("transaction_scope", TransactionCoroutineScopeProvider(module, this)::invoke)
        // Named argument because the name parameter comes first and keeps its empty default.
        single(provider = AdPlayerScopeProvider(this)::invoke)
        single(provider = CoroutineTimerProvider(this)::invoke)

        // Android and stores.
        single(provider = ApplicationContextProvider::invoke)
        // A data store and its byte-string source share this name; they remain separate keys only
        // because their providers return different classes, and would otherwise overwrite each
        // other.
        single("gateway_cache.pb", GatewayDataStoreProvider(module, this)::invoke)
        single("gateway_cache.pb", GatewayCacheByteStringDataSourceProvider(module, this)::invoke)
        single("privacy.pb", PrivacyByteStringStoreProvider(module, this)::invoke)
        single("privacy.pb", ByteStringDataSourceProvider(module, this)::invoke)
        single("privacy_fsm.pb", PrivacyFsmDataStoreProvider(module, this)::invoke)
        single("privacy_fsm.pb", PrivacyFsmByteStringDataSourceProvider(module, this)::invoke)
        single("native_configuration.pb", NativeConfigurationDataStoreProvider(module, this)::invoke)
        single("native_configuration.pb", NativeConfigurationByteStringDataSourceProvider(module, this)::invoke)
        // Typed as DataMigration so the key class is that interface rather than
        // EmptyDataMigration; the name "glinfo" differs from the "glinfo.pb" entries below, so it
        // never clashes with them.
        single<DataMigration<ByteStringStore>>("glinfo") { EmptyDataMigration() }
        single("glinfo.pb", GlInfoDataStoreProvider(module, this)::invoke)
        single("glinfo.pb", GlInfoByteStringDataSourceProvider(module, this)::invoke)
        single("iap_transaction.pb", IapTransactionDataStoreProvider(module, this)::invoke)
        single("iap_transaction.pb", IapTransactionByteStringDataSourceProvider(module, this)::invoke)
        single("universal_request.pb", UniversalRequestDataStoreProvider(module, this)::invoke)
        // The store is resolved by name and DataStore::class when this source is first built; the
        // class alone would not do, since generic arguments are erased and every data store here
        // shares DataStore::class.
        single { UniversalRequestDataSource(resolveService(ServiceKey("universal_request.pb", DataStore::class))) }
        single("webview_configuration.pb", WebViewConfigurationDataStoreProvider(module, this)::invoke)
        single { WebviewConfigurationDataSource(resolveService(ServiceKey("webview_configuration.pb", DataStore::class))) }
        // Two JsonStorage entries split by name; the module returns a new object on each call, so
        // the two never share an instance.
        single("private_json_storage", PrivateJsonStorageProvider(module)::invoke)
        single("public_json_storage", PublicJsonStorageProvider(module)::invoke)
        single(provider = DefaultNativeConfigurationProvider(module)::invoke)
        // Two separate CacheDataSource instances under "local" and "remote"; the test expects the
        // cache repository to hold one of each.
        single("local") { CacheDataSource() }
        single("remote") { CacheDataSource() }
        // Plain constructor entries are keyed by the constructed class itself with an empty name,
        // so a consumer must ask for that exact class.
        single { DeveloperConsentDataSource() }
        single { DynamicDeviceInfoDataSource() }
        single { StaticDeviceInfoDataSource() }
        single { PrivacyDeviceInfoDataSource() }
        single { LegacyUserConsentDataSource() }
        single { LifecycleDataSource() }
        single { MediationDataSource() }

        // Repositories and managers.
        single(provider = AdRepositoryFactory::invoke)
        single(provider = CacheRepositoryFactory(this)::invoke)
        single(provider = CampaignRepositoryFactory(this)::invoke)
        single(provider = DeveloperConsentRepositoryFactory(this)::invoke)
        single(provider = DeviceInfoRepositoryFactory(this)::invoke)
        single(provider = DiagnosticEventRepositoryFactory(this)::invoke)
        single(provider = LegacyUserConsentRepositoryFactory(this)::invoke)
        single(provider = MediationRepositoryFactory(this)::invoke)
        single(provider = OpenMeasurementRepositoryFactory(this)::invoke)
        single(provider = OperativeEventRepositoryFactory::invoke)
        // The test expects this single session repository to be the instance held by the device
        // info repository and the legacy show use case, and to carry the "gateway_cache.pb"
        // byte-string source.
        single(provider = SessionRepositoryFactory(this)::invoke)
        single(provider = TransactionEventRepositoryFactory::invoke)
        single(provider = StorageManagerFactory::invoke)
        single(provider = TransactionEventManagerFactory(this)::invoke)
        single { OmidManager() }
        single { SDKPropertiesManager() }

        // Request policies and requests.
        single("init_req", InitRequestPolicyProvider(this)::invoke)
        // Typed as GetRequestPolicy so the four policies share one class and differ by name; built
        // from the session repository with the empty name, and the test expects Load's policy to
        // be a GetAdRequestPolicy.
        single<GetRequestPolicy>("ad_req") { GetAdRequestPolicy(resolveService(ServiceKey("", SessionRepository::class))) }
        single("operative_req", OperativeEventRequestPolicyProvider(this)::invoke)
        single("other_req", OtherRequestPolicyProvider(this)::invoke)
        single(provider = GetInitializationCompletedRequestProvider(this)::invoke)
        single(provider = GetInitializationRequestProvider(this)::invoke)
        single(provider = GetLimitedSessionTokenProvider(this)::invoke)
        single(provider = GetOpenGLRendererInfoProvider(this)::invoke)
        single(provider = GetSharedDataTimestampsProvider::invoke)
        single(provider = GetUniversalRequestForPayLoadProvider(this)::invoke)
        single(provider = GetUniversalRequestSharedDataProvider(this)::invoke)
        single(provider = PrivacyUpdateRequestProvider(this)::invoke)
        single(provider = SendPrivacyUpdateRequestProvider(this)::invoke)
        single(provider = AndroidInitializationCompletedRequestProvider(this)::invoke)
        // Keyed by their concrete classes, as these lambdas state no other type.
        single { GetAdRequest() }
        single { GetAdPlayerConfigRequest() }
        single { GetClientInfo() }
        single { GetTransactionRequest() }
        single { GetDiagnosticEventBatchRequest() }
        single { GetOperativeEventApi() }
        single { GetHeaderBiddingToken() }
        single { GetInitializationState() }

        // Gateway and its responses.
        single(provider = GatewayClientProvider(this)::invoke)
        single(provider = AndroidGatewayInitializationResponseProvider(this)::invoke)
        single(provider = AndroidGatewayUniversalResponseProvider(this)::invoke)
        single(provider = HandleGatewayAdResponseProvider(this)::invoke)
        single(provider = AndroidTransactionDataProvider(this)::invoke)
        single(provider = GetByteStringIdFactory::invoke)
        single { HttpClient() }

        // Ad player and web view.
        single(provider = GetAdPlayerProvider(this)::invoke)
        single(provider = ExecuteAdViewerRequestFactory(this)::invoke)
        single(provider = AndroidGetWebViewContainerUseCaseProvider(this)::invoke)
        single(provider = AndroidWebViewClientProvider(this)::invoke)
        single(provider = GetAdAssetLoaderProvider(this)::invoke)
        single(provider = WebViewCacheAssetLoaderProvider(this)::invoke)
        single(provider = GetCachedAssetProvider(this)::invoke)
        single(provider = GetWebViewBridgeUseCaseProvider(this)::invoke)
        single(provider = GetLatestWebViewConfigurationProvider(this)::invoke)
        single(provider = HandleInvocationsFromAdViewerProvider::invoke)
        single(provider = HandleOpenUrlFactory(this)::invoke)
        single { SendWebViewClientErrorDiagnostics() }

        // Events and diagnostics.
        single(provider = EventObserversProvider(this)::invoke)
        single(provider = DiagnosticEventObserverProvider(this)::invoke)
        single(provider = DiagnosticEventRequestWorkModifierProvider(this)::invoke)
        single(provider = BackgroundWorkerProvider(this)::invoke)
        single(provider = SdkMetricsSenderFactory(module)::invoke)
        single { SendDiagnosticEvent() }
        single { OperativeEventObserver() }
        single { TransactionEventObserver() }

        // Initialization.
        single(provider = InitializeSDKProvider(this)::invoke)
        single(provider = ConfigFileFromLocalStorageProvider(this)::invoke)
        single(provider = InitializeStateResetProvider(this)::invoke)
        single(provider = InitializeStateErrorProvider(this)::invoke)
        single(provider = InitializeStateConfigProvider(this)::invoke)
        single(provider = InitializeStateConfigWithLoaderProvider(this)::invoke)
        single(provider = InitializeStateCreateProvider(this)::invoke)
        single(provider = InitializeStateLoadCacheProvider(this)::invoke)
        single(provider = InitializeStateLoadWebProvider(this)::invoke)
        single(provider = InitializeStateNetworkErrorProvider(this)::invoke)
        single(provider = InitializeStateCompleteProvider(this)::invoke)
        single(provider = AndroidBoldSdkProvider(this)::invoke)
        single(provider = BoldExperimentHandlerFactory(this)::invoke)
        single(provider = TriggerInitializeListenerProvider(this)::invoke)
        single(provider = AwaitInitializationProvider(this)::invoke)
        single(provider = ConfigurationReaderProvider::invoke)
        single { AlternativeFlowReader() }
        single { ClearCache() }
        single { InitializeOMSDK() }

        // Ads, tokens and the rest.
        single(provider = LoadProvider(this)::invoke)
        single(provider = LegacyLoadUseCaseProvider(this)::invoke)
        single(provider = LegacyShowUseCaseProvider(this)::invoke)
        single(provider = GetAsyncHeaderBiddingTokenProvider(this)::invoke)
        single(provider = TokenStorageProvider::invoke)
        single(provider = AsyncTokenStorageProvider(module, this)::invoke)
        single(provider = MeasurementsServiceProvider(module, this)::invoke)
        single(provider = VolumeChangeProvider::invoke)
        single(provider = VolumeChangeMonitorProvider(module, this)::invoke)
        single(provider = WebViewEventSenderProvider::invoke)
        single(provider = StoreWebViewEventSenderProvider(this)::invoke)
        single(provider = StoreMonitorProvider(this)::invoke)
        single(provider = StoreExceptionHandlerProvider::invoke)
        single(provider = InitStoreEventListenerFactory(this)::invoke)
        // apply hands the registry back only after this last entry, so a caller never resolves
        // anything before the whole block has run.
        single { Show() }
    }

    /**
     * Builds the key from the reified T, the provider's static return type, which is why several
     * entries above state T explicitly. The provider is noinline because it is stored in a lazy
     * rather than called here. The String parameter keeps this overload apart from the registry's
     * own single, which takes a ServiceKey.
     */
    private inline fun <reified T : Any> ServicesRegistry.single(name: String = "", noinline provider: () -> T) =
        single(ServiceKey(name, T::class), provider)
}
