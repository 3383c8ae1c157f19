/*
 * Creates GetAndroidTransactionData with the GetByteStringId service from the registry,
 * constructing a new instance on every invoke and exposing it as GetTransactionData.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetAndroidTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class AndroidTransactionDataProvider(
    private val registry: ServicesRegistry,
): () -> GetTransactionData {
    override fun invoke(): GetTransactionData = GetAndroidTransactionData(
        registry.resolveService(ServiceKey("", GetByteStringId::class)),
    )
}
