// Stand-in for the ad service's volume change observer and monitor: each holds what it is built from.
package com.unity3d.services.core.device

interface VolumeChange

class VolumeChangeContentObserver : VolumeChange

class VolumeChangeMonitor(val volumeChange: VolumeChange)
