// Stand-in for the ad service's measurements service: it holds what it is built from.
package com.unity3d.services.ads.measurements

import android.content.Context
import com.unity3d.services.core.domain.ISDKDispatchers

class MeasurementsService(val context: Context, val sdkDispatchers: ISDKDispatchers)
