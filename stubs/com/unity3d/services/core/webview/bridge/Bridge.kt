// Stand-in for the ad service's web view event sender and the shared instance that holds it.
package com.unity3d.services.core.webview.bridge

class IEventSender

object SharedInstances {
    val webViewEventSender = IEventSender()
}
