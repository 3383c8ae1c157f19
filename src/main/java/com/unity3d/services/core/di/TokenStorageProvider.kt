/*
 * Object with no fields that yields a new InMemoryTokenStorage, typed as TokenStorage, whenever
 * invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import kotlin.jvm.functions.Function0

internal object TokenStorageProvider : Function0<TokenStorage> {
    override fun invoke(): TokenStorage =
        InMemoryTokenStorage()
}
