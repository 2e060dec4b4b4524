/*
 * Round-trips lists through the Converters write and read pairs. An empty list must come back
 * equal to an empty list, not as a list holding one empty string.
 */
package com.elnebex.compassionappservices.helpers

import org.junit.Assert.assertEquals
import org.junit.Test

/** The Room columns that hold lists, written and read back. */
class ConvertersTest {
    private val converters = Converters()

    @Test
    fun anEmptyListReadsBackEmpty() {
        assertEquals(emptyList<String>(), converters.fromString(converters.fromList(emptyList())))
        // The mutable-list pair is checked only for the empty case.
        assertEquals(emptyList<Any>(), converters.fromStringToMutableList(converters.fromMutableList(emptyList())))
        assertEquals(listOf("Drawing", "Skipping rope"), converters.fromString(converters.fromList(listOf("Drawing", "Skipping rope"))))
    }
}
