// Stand-in for the ad service's store monitor and store event sender: each holds what it is built from.
package com.unity3d.services.store

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.core.StoreExceptionHandler

class StoreMonitor(val exceptionHandler: StoreExceptionHandler)

class StoreWebViewEventSender(val eventSender: IEventSender)
