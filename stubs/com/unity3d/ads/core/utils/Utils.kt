// Stand-in for the ad service's coroutine timer: it holds the dispatcher it is built from.
package com.unity3d.ads.core.utils

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineTimer

class CommonCoroutineTimer(val dispatcher: CoroutineDispatcher) : CoroutineTimer
