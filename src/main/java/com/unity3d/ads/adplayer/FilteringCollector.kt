package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the true values it collects.
 */
internal class FilteringCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    /**
     * False values are dropped, so downstream only ever receives true.
     */
    override suspend fun emit(value: Boolean) {
        if (value) downstream.emit(value)
    }
}
