// Stand-in for the ad service's client properties: it holds the context that the host app sets.
package com.unity3d.services.core.properties

import android.content.Context

object ClientProperties {
    private var applicationContext: Context? = null

    fun setApplicationContext(context: Context) {
        applicationContext = context
    }

    fun getApplicationContext(): Context = checkNotNull(applicationContext) { "The application context is not set" }
}
