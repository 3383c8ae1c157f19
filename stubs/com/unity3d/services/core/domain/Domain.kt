// Stand-in for the ad service's dispatcher set: it holds the default, main and io dispatchers.
package com.unity3d.services.core.domain

import kotlinx.coroutines.CoroutineDispatcher

class ISDKDispatchers(
    val default: CoroutineDispatcher,
    val main: CoroutineDispatcher,
    val io: CoroutineDispatcher,
)
