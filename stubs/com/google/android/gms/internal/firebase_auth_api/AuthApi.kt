// Stand-in for the sign-in runtime's parse registers, factor record and provider policy.
package com.google.android.gms.internal.firebase_auth_api

import android.content.Context
import android.content.pm.ApplicationInfo

/** Parse registers: a int result, b long result, c object result, d nesting depth. */
class O0_2 {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Long = 0L

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Int = 0
}

/** A second-factor record: a phone number, b uid, c display name, d enrollment time, e TOTP info. */
class p0_2(
    @JvmField val a: String?,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: Long,
    @JvmField val e: String?,
)

object S_2 {
    /** Whether the app may use the "facebook.com" provider through a generic builder: only system apps may. */
    @JvmStatic
    fun c(app: Context): Boolean = (app.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
}
