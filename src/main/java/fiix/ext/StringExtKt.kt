@file:JvmName("StringExtKt")

package fiix.ext

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Get initial characters in a string. For example, "John Smith" becomes "JS".
 */
fun String.initials(): String {
    if (isBlank()) return ""

    // "Smith, John" splits on the comma and "John Smith" on the first space; limit 2 keeps the
    // rest as one word.
    val words = if (this.contains(",")) {
        this.trim().split(",", limit = 2)
    } else {
        this.trim().split(" ", limit = 2)
    }

    val initials = words.first().trim().first()

    // A trailing separator leaves an empty last part, so only one initial is returned.
    if (words.size > 1 && !words.last().isEmpty()) {
        // A last part that is only spaces passes the isEmpty check but is empty after trim, and
        // first() then throws.
        return "$initials${words.last().trim().first()}"
    }
    return initials.toString()
}

/**
 * Return a string or empty string for blank values
 */
fun String.emptyIfBlank(): String = if (isBlank()) "" else this

/**
 * Remove one leading and one trailing slash from a host string
 */
fun String.trimSlashes(): String = removePrefix("/").removeSuffix("/")

/**
 * Add timestamp to a token and return a name.
 */
fun String.timestampedName(): String = "FIIX_${this}_${SimpleDateFormat("yyyyMMddHHmmss").format(Date())}"

/**
 * Get first word from a sentence
 */
fun String.firstWord(): String = trim().split(" ")[0]

/**
 * Generate global key
 */
fun String.globalKey(): String = "cmms.mobile.global.$this"

/**
 * Calculate the decimal places
 */
fun String?.decimalPlaces(): Int {
    this ?: return 0

    if (isBlank()) {
        return 0
    }

    //no decimal places unless it is a valid number
    try {
        // Parsing only checks validity, so "1e5" or "NaN" pass but are counted by characters
        // below.
        this.toDouble()
    } catch (t: NumberFormatException) {
        return 0
    }

    var places = 0
    // The last dot wins; "12.345" gives 3 places.
    toCharArray().forEachIndexed { index, c ->
        if (c =='.') {
            places = this.substring(index + 1, this.length).length //get size from this decimal point to the end of the string
        }
    }
    return places
}

/**
 * Rebuild a string and replace underscores with dashes
 */
fun String.underscoreToDash(): String {
    if (!contains("_")) {
        return this
    }

    // Only the first and last parts are kept, so "en_GB" becomes "en-gb" and "a_b_c" becomes
    // "a-c".
    val parts = this.split("_")
    val lastPart = parts.last().lowercase(Locale.getDefault())
    return parts.first() + "-" + lastPart
}

/**
 * Return a default string when blank
 */
fun String?.orDefault(default: String?): String? {
    return if (this.isNullOrBlank()) default else this
}

/**
 * Convert commas to dots. Allows common formatting for number representations.
 */
fun String.commaToDot(): String =
    this.replace(",", ".")

/**
 * Split a string into multiple values
 */
fun String.splitValues(): List<String> =
    when {
        isEmpty() || isBlank() -> emptyList()
        contains(",") -> split(",", limit = 2)
        else -> split(" ", limit = 2)
    }

/**
 * Convert a string to a number with no scientific representation if not blank
 */
fun String?.toPlainNumber(): String {
    if (this.isNullOrBlank()) {
        return ""
    }

    return try {
        // BigDecimal rejects surrounding spaces, so " 5" returns an empty string.
        val bd = BigDecimal(this)
        bd.toPlainString()
    } catch (numberFormat: NumberFormatException) {
        ""
    }
}

/**
 * Convert a String to a boolean value by checking if the string is the number 1.
 */
fun String?.parseBooleanFlag(): Boolean {
    // Only a plain integer 1 counts; "1.0" and " 1" are false.
    return this?.toIntOrNull() == 1
}

/**
 * Convert a String to a BigDecimal, or return null.
 */
fun String?.toBigDecimalOrNull(): BigDecimal? {
    this ?: return null

    if (this.isEmpty()) {
        return null
    }

    // Check if decimal or negative decimal, return big decimal
    return if (
        this.first().isDigit() || // is decimal?
        this.takeIf { it.length > 1 }?.getOrNull(1)?.isDigit() == true // is negative decimal?
    ) {
        // The first two characters are checked only, so "1x" or "-1a" fail to parse and
        // return null.
        try {
            BigDecimal(this)
        } catch (ex: NumberFormatException) {
            null
        }
    } else {
        null
    }
}

/**
 * Convert a String to a Double, or return null.
 */
fun String?.toDoubleOrNull(): Double? {
    return try {
        this?.toDouble()
    } catch (ex: NumberFormatException) {
        null
    }
}

/**
 * Convert a string containing "true" or "false" to an integer
 */
fun String?.booleanToInt(): Int =
    if (this?.toBoolean() == true) 1 else 0

/**
 * Round a string representing a number to a decimal scale.
 */
fun String?.roundToScale(scale: Int): String? {
    this ?: return null

    // Strings without a dot are returned untouched, even if they are not numbers.
    if (this.indexOf(".") < 0) {
        return this
    }

    return try {
        val bd = BigDecimal(this)
        //get current decimal places
        val operationalScale = bd.toString().decimalPlaces()

        // The scale is never raised, so "1.5" with scale 3 stays "1.5" and "1.2345" with scale 2
        // becomes "1.23"; format uses the default locale's decimal separator.
        "%.${if (operationalScale < scale) operationalScale else scale}f".format(bd)
    } catch (ex: NumberFormatException) {
        this
    }
}
