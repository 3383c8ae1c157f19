/*
 * Singleton factory that returns a new AndroidGenerateByteStringId, typed as GetByteStringId, each
 * time it is invoked, without using the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.GetByteStringId

import kotlin.jvm.functions.Function0

internal object GetByteStringIdFactory : Function0<GetByteStringId> {
    override operator fun invoke(): GetByteStringId {
        return AndroidGenerateByteStringId()
    }
}
