package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect call starts its own collection of the upstream.
 */
class BooleanFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    // Values are filtered by FilteringCollector before reaching the downstream collector.
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new FilteringCollector per collect keeps collectors from sharing filter state.
        upstream.collect(FilteringCollector(collector))
    }
}
