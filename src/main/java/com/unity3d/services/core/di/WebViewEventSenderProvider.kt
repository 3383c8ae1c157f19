/*
 * A singleton that returns the webViewEventSender held by SharedInstances instead of constructing
 * one, so it needs neither module nor registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances

internal object WebViewEventSenderProvider {
    operator fun invoke(): IEventSender {
        return with(SharedInstances) {
            webViewEventSender
        }
    }
}
