package ext

/**
 * The number the text reads as, or null when it is not one.
 */
fun String.toNumberOrNull(): Number? = toBigDecimalOrNull()
