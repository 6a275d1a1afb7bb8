package app.sort

import java.math.BigInteger
import java.util.Comparator
import java.util.Locale

/**
 * Comparator that sorts strings in a natural alphanumeric order,
 * treating sequences of digits as whole numbers.
 *
 * Example:
 * - "test2"
 * - "test12"
 * - "test3" < "test12" : true
 */
class NaturalOrderComparator : Comparator<String> {

    // Compare two strings naturally
    override fun compare(leftString: String, rightString: String): Int {
        // i and j advance separately, because digit runs of different lengths are consumed whole.
        var i = 0
        var j = 0
        val leftLength = leftString.length
        val rightLength = rightString.length
        // Compare characters
        while (i < leftLength && j < rightLength) {
            val thisChar = leftString[i]
            val thatChar = rightString[j]
            // If a digit is encountered in both, compare them as numbers
            if (Character.isDigit(thisChar) && Character.isDigit(thatChar)) {
                // Each side's full digit run is read, so "test3" vs "test12" compares 3 with 12
                // rather than '3' with '1'.
                val thisNumber = StringBuilder()
                while (i < leftLength && Character.isDigit(leftString[i])) {
                    thisNumber.append(leftString[i])
                    i++
                }
                val thatNumber = StringBuilder()
                while (j < rightLength && Character.isDigit(rightString[j])) {
                    thatNumber.append(rightString[j])
                    j++
                }
                // Convert to numbers and compare
                val thisValue = thisNumber.toString().toBigInteger()
                // BigInteger keeps runs longer than a Long from overflowing. Leading zeros drop,
                // so "007" equals "7" here and total length decides: "a007" sorts after "a7".
                val thatValue = thatNumber.toString().toBigInteger()
                val result = thisValue.compareTo(thatValue)
                if (result != 0) {
                    return result
                }
            } else {
                // If non-digit characters are encountered, compare them as characters
                val thisCharLower = thisChar.toString().lowercase()
                // Case is ignored one character at a time, so "A" and "a" tie and later characters
                // decide.
                val thatCharLower = thatChar.toString().lowercase()
                val result = thisCharLower.compareTo(thatCharLower)
                if (result != 0) {
                    return result
                }
                i++
                j++
            }
        }
        // If all characters are equal, the string with nothing left comes first, then the shorter one
        val remaining = (leftLength - i) - (rightLength - j)
        if (remaining != 0) return remaining
        if (leftLength != rightLength) return leftLength - rightLength
        return leftString.compareTo(rightString)
    }
}
