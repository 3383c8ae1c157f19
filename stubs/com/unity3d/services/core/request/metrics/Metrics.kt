// Stand-in for the ad service's metrics sender.
package com.unity3d.services.core.request.metrics

class SDKMetricsSender
