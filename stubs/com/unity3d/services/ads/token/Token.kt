// Stand-in for the ad service's token storage: each holds what it is built from.
package com.unity3d.services.ads.token

import com.unity3d.services.core.request.metrics.SDKMetricsSender

interface TokenStorage

class InMemoryTokenStorage : TokenStorage

class AsyncTokenStorage(val tokenStorage: TokenStorage, val metricSender: SDKMetricsSender)
