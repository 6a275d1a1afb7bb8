/*
 * Checks that DurationFormat reads "1:30" as hours and minutes and writes it back, and that empty
 * or null input means zero.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class DurationFormatTest {

    @Test
    fun anEnteredDurationIsShownAsEntered() {
        val millis = DurationFormat.parseDurationMillis("1:30")

        // 1 hour 30 minutes is 90 × 60 × 1000 = 5,400,000 ms.
        assertEquals(5_400_000L, millis)
        assertEquals("01:30", DurationFormat.formatTime(millis))
    }

    @Test
    fun noDurationReadsAsZero() {
        assertEquals(0L, DurationFormat.parseDurationMillis(""))
        assertEquals("00:00", DurationFormat.formatTime(null))
    }
}
