// Stand-in for the services library's client and listener types.
package com.google.android.gms.common.api

interface c_2

interface g_2

interface h_2
