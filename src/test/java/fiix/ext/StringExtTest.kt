/*
 * Checks string extensions on edge inputs: a comma-first name, trailing or blank-only text,
 * malformed and null numbers, exponent notation, a leading space and an underscore locale tag.
 */
package fiix.ext

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringExtTest {

    @Test
    fun initialsTakeTheFirstLetterOfEachName() {
        assertEquals("JS", "John Smith".initials())
        // The letters follow the words as written, so the comma form gives SJ, not JS.
        assertEquals("SJ", "Smith, John".initials())
        assertEquals("J", "John ".initials())
        assertEquals("", "  ".initials())
    }

    @Test
    fun decimalPlacesCountOnlyValidNumbers() {
        assertEquals(3, "12.345".decimalPlaces())
        assertEquals(0, "12".decimalPlaces())
        // A second dot makes the string no valid number, so the count is 0 rather than that of one
        // part.
        assertEquals(0, "1.2.x".decimalPlaces())
        assertEquals(0, null.decimalPlaces())
    }

    @Test
    fun numbersAndFlagsParseStrictly() {
        assertEquals("100000", "1e5".toPlainNumber())
        // The leading space is not trimmed, and the result is the empty string.
        assertEquals("", " 5".toPlainNumber())
        assertTrue("1".parseBooleanFlag())
        // Only the exact "1" is true; "1.0", though equal in value, is not.
        assertFalse("1.0".parseBooleanFlag())
        assertEquals("en-gb", "en_GB".underscoreToDash())
    }
}
