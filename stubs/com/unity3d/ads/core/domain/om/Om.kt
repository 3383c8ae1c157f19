// Stand-in for the ad service's open measurement initializer.
package com.unity3d.ads.core.domain.om

class InitializeOMSDK
