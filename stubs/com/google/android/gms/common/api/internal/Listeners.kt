// Stand-in for the services library's combined connection listener.
package com.google.android.gms.common.api.internal

import com.google.android.gms.common.api.g_2
import com.google.android.gms.common.api.h_2

interface o_2 : g_2, h_2
