// Stand-in for the sign-in service; it only holds the app it serves.
package com.google.firebase.auth

import android.content.Context

class FirebaseAuth(@JvmField val a: Context)
