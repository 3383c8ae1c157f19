// Stand-in for the ad service's managers: each holds what it is built from.
package com.unity3d.ads.core.data.manager

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.services.store.StoreMonitor
import kotlinx.coroutines.CoroutineScope

interface StorageManager

class AndroidStorageManager : StorageManager

class OmidManager

class SDKPropertiesManager

class TransactionEventManager(
    val scope: CoroutineScope,
    val storeMonitor: StoreMonitor,
    val getTransactionData: GetTransactionData,
    val getTransactionRequest: GetTransactionRequest,
    val transactionEventRepository: TransactionEventRepository,
    val iapTransactionStore: ByteStringDataSource,
)
