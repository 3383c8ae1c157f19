/*
 * Checks that BooleanFilterFlow drops false values and keeps true ones in order, that each
 * collection restarts from the source, and that an all-false source yields an empty list.
 */
package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class BooleanFilterFlowTest {
    @Test
    fun passesOnOnlyTrueValuesAndEachCollectionStartsAfresh() = runBlocking {
        val flow = BooleanFilterFlow(flowOf(true, false, false, true, true, false))
        assertEquals(listOf(true, true, true), flow.toList())
        assertEquals(listOf(true, true, true), flow.toList())
        assertEquals(emptyList<Boolean>(), BooleanFilterFlow(flowOf(false, false)).toList())
    }
}
