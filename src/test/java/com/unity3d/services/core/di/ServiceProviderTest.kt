/*
 * Checks the registry that ServiceProvider.initialize builds, under Robolectric so that Android
 * classes and a files directory exist. The tests cover that every key resolves and that chosen
 * services get the named dispatchers, policies, scopes and data sources. They also cover that each
 * service is one shared instance, that the scopes carry the SDK handler and stop with the public
 * job, and that a missing key fails with a message naming it. Each test starts from a new registry
 * made in setUp.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdRequestPolicy
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.properties.ClientProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ByteStringStoreOuterClass.ByteStringStore
import java.io.File
import kotlin.coroutines.ContinuationInterceptor
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class ServiceProviderTest {
    private lateinit var registry: ServicesRegistry

    /**
     * T comes from the caller's declared type and is cast unchecked, so a wrong T fails only where
     * the result is used.
     */
    private fun <T> get(clazz: KClass<*>, name: String = ""): T = registry.resolveService(ServiceKey(name, clazz))

    @Before
    fun setUp() {
        // Set before the registry is built, as a host app would do before starting the SDK.
        ClientProperties.setApplicationContext(RuntimeEnvironment.getApplication())
        registry = ServiceProvider.initialize()
    }

    @Test
    fun everyKeyResolvesAndTopServicesGetTheirQualifiedDependencies() {
        // Resolves every key in map order, running every provider; order does not matter because
        // each lazy entry builds on demand, and the key in the message names any entry that
        // resolves to null.
        registry.services.keys.forEach { assertTrue("$it", registry.resolveService<Any?>(it) != null) }

        val dispatchers: ISDKDispatchers = get(ISDKDispatchers::class)
        assertSame(Dispatchers.Default, dispatchers.default)
        assertSame(Dispatchers.Main, dispatchers.main)
        assertSame(Dispatchers.IO, dispatchers.io)
        // The three dispatcher entries share one class and differ only by name.
        assertSame(Dispatchers.Default, get<CoroutineDispatcher>(CoroutineDispatcher::class, "default_dispatcher"))
        assertSame(Dispatchers.Main, get<CoroutineDispatcher>(CoroutineDispatcher::class, "main_dispatcher"))
        assertSame(Dispatchers.IO, get<CoroutineDispatcher>(CoroutineDispatcher::class, "io_dispatcher"))

        val bold = get<InitializeBoldSDK>(InitializeBoldSDK::class) as InitializeAndroidBoldSDK
        assertSame(Dispatchers.Default, bold.defaultDispatcher)
        // assertSame, not only a type check, shows the initializer got the registry's own
        // "init_req" instance.
        assertSame(get<GetRequestPolicy>(GetRequestPolicy::class, "init_req"), bold.getRequestPolicy)
        assertTrue(bold.getRequestPolicy is GetInitRequestPolicy)
        assertTrue((get<Load>(Load::class) as AndroidLoad).getRequestPolicy is GetAdRequestPolicy)
        assertTrue(get<SendPrivacyUpdateRequest>(SendPrivacyUpdateRequest::class).getRequestPolicy is GetOtherRequestPolicy)
        assertSame(Dispatchers.Main, get<LegacyLoadUseCase>(LegacyLoadUseCase::class).dispatcher)
        assertSame(Dispatchers.Main, get<LegacyShowUseCase>(LegacyShowUseCase::class).dispatcher)

        val response = get<HandleGatewayInitializationResponse>(HandleGatewayInitializationResponse::class)
        assertSame(get<CoroutineScope>(CoroutineScope::class, "init_scope"), (response as HandleAndroidGatewayInitializationResponse).initScope)
        assertSame(get<CoroutineScope>(CoroutineScope::class, "transaction_scope"), get<TransactionEventManager>(TransactionEventManager::class).scope)

        val session = get<SessionRepository>(SessionRepository::class) as AndroidSessionRepository
        val sources = listOf(session.gatewayCacheDataSource, session.privacyDataSource, session.privacyFsmDataSource, session.nativeConfigurationDataSource)
        val files = RuntimeEnvironment.getApplication().filesDir
        // Every key was already resolved above, yet each file is absent until the first write;
        // after updateData it is a regular file under filesDir with the registered name.
        sources.zip(listOf("gateway_cache.pb", "privacy.pb", "privacy_fsm.pb", "native_configuration.pb")).forEach { (source, name) ->
            assertFalse(name, File(files, name).exists())
            // runBlocking because updateData suspends; writing an empty store is enough to create
            // the file.
            runBlocking { source.dataStore.updateData { ByteStringStore() } }
            assertTrue(name, File(files, name).isFile)
        }

        val cache = get<CacheRepository>(CacheRepository::class) as AndroidCacheRepository
        assertSame(get<CacheDataSource>(CacheDataSource::class, "local"), cache.localCacheDataSource)
        assertSame(get<CacheDataSource>(CacheDataSource::class, "remote"), cache.remoteCacheDataSource)
        // Reference inequality: the two names hold two instances of one class.
        assertTrue(cache.localCacheDataSource !== cache.remoteCacheDataSource)

        val handler = get<CoroutineExceptionHandler>(CoroutineExceptionHandler::class, "sdk")
        assertTrue(handler is SDKErrorHandler)
    }

    @Test
    fun aServiceIsBuiltOnceAndSharedByItsConsumers() {
        // A second resolve returns the instance built by the first.
        val session = get<SessionRepository>(SessionRepository::class)
        assertSame(session, get<SessionRepository>(SessionRepository::class))
        // Consumers built from the registry hold that same instance, not one of their own.
        assertSame(session, (get<DeviceInfoRepository>(DeviceInfoRepository::class) as AndroidDeviceInfoRepository).sessionRepository)
        assertSame(session, get<LegacyShowUseCase>(LegacyShowUseCase::class).sessionRepository)
        assertSame(get<ByteStringDataSource>(ByteStringDataSource::class, "gateway_cache.pb"), (session as AndroidSessionRepository).gatewayCacheDataSource)
    }

    @Test
    fun scopesCarryTheSdkHandlerAndEndWithThePublicJob() {
        val handler = get<CoroutineExceptionHandler>(CoroutineExceptionHandler::class, "sdk")
        val scopes = mapOf(
            "init_scope" to Dispatchers.Default,
            "show_scope" to Dispatchers.Main,
            "token_scope" to Dispatchers.Default,
            "transaction_scope" to Dispatchers.IO,
        ).map { (name, dispatcher) ->
            val scope = get<CoroutineScope>(CoroutineScope::class, name)
            // Context elements are read by key: the handler under CoroutineExceptionHandler and
            // the dispatcher under ContinuationInterceptor.
            assertSame(name, handler, scope.coroutineContext[CoroutineExceptionHandler])
            assertSame(name, dispatcher, scope.coroutineContext[ContinuationInterceptor])
            assertTrue(name, scope.isActive)
            scope
        }
        // Each scope is expected to be a child of the public job, so cancelling it makes every
        // scope inactive at once.
        get<Job>(Job::class, "public_job").cancel()
        scopes.forEach { assertFalse(it.isActive) }
    }

    @Test
    fun resolvingAKeyThatNothingRegisteredNamesTheKey() {
        // The message comes from ServiceKey's data-class toString, so it holds both the name and
        // the class.
        val error = assertThrows(IllegalStateException::class.java) { get<Any>(Load::class, "missing_load") }
        assertTrue(error.message!!.contains("missing_load"))
        assertTrue(error.message!!.contains("Load"))
    }
}
