/*
 * Checks how FormatUtils renders numbers, grouped totals and missing values, and how
 * AttachmentUtils joins asset codes into one pipe-separated string and splits it back.
 */
package app.ui

import app.ui.util.AttachmentUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class FormatUtilsTest {

    @Test
    fun aCostShowsAtMostTwoDecimalsWithoutTrailingZeros() {
        assertEquals("12.5", FormatUtils.formatNumber(12.50))
        // The expected 2.68 means a third decimal of 5 rounds up, so a change of rounding mode
        // fails here first.
        assertEquals("2.68", FormatUtils.formatNumber(2.675))
        assertEquals("100", FormatUtils.formatNumber(100.0))
    }

    @Test
    fun aGroupedTotalUsesTheLocalesDigitGroups() {
        val before = Locale.getDefault()
        // The grouping separator follows the default locale, so it is pinned to US for the
        // expected comma and restored in finally so later tests keep their own locale.
        Locale.setDefault(Locale.US)
        try {
            assertEquals("1,234.57", FormatUtils.formatNumber(1234.567, useGrouping = true))
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun aMissingNumberShowsTheFallback() {
        assertEquals("-", FormatUtils.formatNumber(null, emptyValue = "-"))
        // Both the emptyValue and the fallback parameter give the string returned for null, with
        // or without grouping.
        assertEquals("0", FormatUtils.formatNumber(null, useGrouping = true, fallback = "0"))
    }

    @Test
    fun theAssetsOfAWorkOrderCodeComeBackInOrder() {
        // The null code is skipped rather than written as an empty segment, giving a1|b2.
        val code = AttachmentUtils.codeOf("a1", null, "b2")

        assertEquals("a1|b2", code)
        // Spaces around each code are trimmed and the empty segment after the trailing pipe is
        // dropped.
        assertArrayEquals(arrayOf("a1", "b2"), AttachmentUtils.splitArray(" a1 | b2|"))
        assertEquals(emptyList<String>(), AttachmentUtils.split(null))
    }
}
