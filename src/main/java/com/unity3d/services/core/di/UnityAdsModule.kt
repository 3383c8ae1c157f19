/*
 * Makes the objects that providers take from the module: the SDK's dispatchers, and coroutine
 * scopes that join a dispatcher, an exception handler and a supervisor child of a given parent
 * job. It also makes DataStore files under the app's files directory and plain wrappers. Apart
 * from the dispatcher getters, which return the library's shared dispatchers, the methods build a
 * new object on each call. Having one instance per key comes from the registry's lazy entries, not
 * from here.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import gatewayprotocol.v1.NativeConfigurationOuterClass.NativeConfiguration
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import unnamed.ByteStringStoreOuterClass.ByteStringStore
import unnamed.StoreSerializer
import unnamed.UniversalRequestStoreOuterClass.UniversalRequestStore
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore

/**
 * Builds the services that the providers take from the module rather than from a constructor.
 */
class UnityAdsModule {
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * SupervisorJob(parentJob) makes the scope's job a child of parentJob: cancelling the parent
     * ends the scope, while a failed coroutine in the scope cancels neither its siblings nor the
     * parent, and its uncaught exception goes to the handler.
     */
    fun initCoroutineScope(dispatcherProvider: ISDKDispatchers, configuration: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatcherProvider.default + configuration + SupervisorJob(parentJob))

    /**
     * Same shape as the init scope, but on the main dispatcher.
     */
    fun showCoroutineScope(dispatcherProvider: ISDKDispatchers, configuration: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatcherProvider.main + configuration + SupervisorJob(parentJob))

    /**
     * Same context as the init scope, yet a separate scope with its own job, so cancelling one
     * leaves the other running.
     */
    fun getTokenCoroutineScope(dispatcherProvider: ISDKDispatchers, configuration: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatcherProvider.default + configuration + SupervisorJob(parentJob))

    /**
     * Same shape again, on the io dispatcher.
     */
    fun transactionCoroutineScope(dispatcherProvider: ISDKDispatchers, configuration: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatcherProvider.io + configuration + SupervisorJob(parentJob))

    /**
     * Each store gets its own scope on the io dispatcher with a fresh SupervisorJob that has no
     * parent, so cancelling the public job does not stop the stores. DataStore allows one active
     * instance per file in a process, so each file must be built once, which the registry's lazy
     * entries give within one registry.
     */
    private fun <T> dataStore(
        context: Context,
        ioDispatcher: CoroutineDispatcher,
        fileName: String,
        serializer: Serializer<T>,
        migrations: List<DataMigration<T>> = emptyList(),
    ): DataStore<T> = DataStoreFactory.create(serializer, migrations = migrations, scope = CoroutineScope(ioDispatcher + SupervisorJob())) {
        // Runs only when the store first needs its file, so building the store creates nothing on
        // disk; the test sees each file appear only after the first update.
        File(context.filesDir, fileName)
    }

    fun gatewayDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore<ByteStringStore> =
        dataStore(context, ioDispatcher, "gateway_cache.pb", StoreSerializer(::ByteStringStore))

    /**
     * Wraps a store that is already built rather than making one, so wrapper and store share the
     * same file.
     */
    fun gatewayCacheDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun privacyDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore<ByteStringStore> =
        dataStore(context, ioDispatcher, "privacy.pb", StoreSerializer(::ByteStringStore))

    /**
     * Same name as the store builder above, told apart by its parameter list: this overload only
     * wraps the store it is given.
     */
    fun privacyDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun privacyFsmDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore<ByteStringStore> =
        dataStore(context, ioDispatcher, "privacy_fsm.pb", StoreSerializer(::ByteStringStore))

    fun privacyFsmDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun nativeConfigurationDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore<ByteStringStore> =
        dataStore(context, ioDispatcher, "native_configuration.pb", StoreSerializer(::ByteStringStore))

    fun nativeConfigurationDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    /**
     * The only store built with a migration, passed to DataStore as a one-item list.
     */
    fun glInfoDataStore(
        context: Context,
        ioDispatcher: CoroutineDispatcher,
        migration: DataMigration<ByteStringStore>,
    ): DataStore<ByteStringStore> = dataStore(context, ioDispatcher, "glinfo.pb", StoreSerializer(::ByteStringStore), listOf(migration))

    fun glInfoDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun iapTransactionDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore<ByteStringStore> =
        dataStore(context, ioDispatcher, "iap_transaction.pb", StoreSerializer(::ByteStringStore))

    fun iapTransactionDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    /**
     * Its stored type differs from the byte-string stores, yet its key class is still DataStore,
     * so consumers tell it apart by name.
     */
    fun universalRequestDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore<UniversalRequestStore> =
        dataStore(context, ioDispatcher, "universal_request.pb", StoreSerializer(::UniversalRequestStore))

    fun webViewConfigurationDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStore<WebViewConfigurationStore> =
        dataStore(context, ioDispatcher, "webview_configuration.pb", StoreSerializer(::WebViewConfigurationStore))

    /**
     * Each call gives a separate JsonStorage; the private and public entries differ only in the
     * registry name they are kept under.
     */
    fun privateJsonStorage() = JsonStorage()

    fun publicJsonStorage() = JsonStorage()

    fun sdkMetrics() = SDKMetricsSender()

    fun measurementService(context: Context, sdkDispatchers: ISDKDispatchers) = MeasurementsService(context, sdkDispatchers)

    fun volumeChangeMonitor(volumeChange: VolumeChange) = VolumeChangeMonitor(volumeChange)

    fun asyncTokenStorage(tokenStorage: TokenStorage, metricSender: SDKMetricsSender) = AsyncTokenStorage(tokenStorage, metricSender)

    fun defaultNativeConfiguration() = NativeConfiguration()
}
