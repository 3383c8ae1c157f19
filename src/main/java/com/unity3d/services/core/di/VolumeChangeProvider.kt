/*
 * Object provider returning a new VolumeChangeContentObserver as the VolumeChange interface, with
 * no dependencies resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeContentObserver
import kotlin.jvm.functions.Function0

internal object VolumeChangeProvider : Function0<VolumeChange> {
    override fun invoke(): VolumeChange =
        VolumeChangeContentObserver()
}
