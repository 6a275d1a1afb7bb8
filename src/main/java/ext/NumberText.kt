package ext

/** The number the text holds (a dot as the decimal separator), or null when it holds none. */
fun String.toNumberOrNull(): Double? = trim().toDoubleOrNull()
