// Stand-in for the ad service's names of its coroutine error handler, the "sdk" entry.
package sj

import kotlinx.coroutines.CoroutineExceptionHandler

typealias g0_2 = CoroutineExceptionHandler

typealias SdkScope = CoroutineExceptionHandler
