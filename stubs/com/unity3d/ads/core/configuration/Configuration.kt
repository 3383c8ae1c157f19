// Stand-in for the ad service's alternative flow configuration reader.
package com.unity3d.ads.core.configuration

class AlternativeFlowReader
