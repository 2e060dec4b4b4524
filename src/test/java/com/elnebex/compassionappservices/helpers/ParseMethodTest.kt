/*
 * Checks parseDateWithTime against a fixed epoch-millisecond Date, so the trailing Z must be read
 * as UTC.
 */
package com.elnebex.compassionappservices.helpers

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The dates in the services' answers. */
class ParseMethodTest {
    @Test
    fun aTimestampWithTimeAndUtcMarkerIsThatMoment() {
        assertEquals(Date(1588329000000L), ParseMethod().parseDateWithTime("2020-05-01T10:30:00Z"))
    }
}
