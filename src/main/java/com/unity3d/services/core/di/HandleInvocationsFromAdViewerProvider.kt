/*
 * A singleton provider that returns a new HandleInvocationsFromAdViewer on each call; its
 * constructor takes no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer

internal object HandleInvocationsFromAdViewerProvider : Function0<HandleInvocationsFromAdViewer> {
override fun invoke(): HandleInvocationsFromAdViewer = HandleInvocationsFromAdViewer()
}
