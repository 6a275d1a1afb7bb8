package stringext

import java.math.BigDecimal

/** The number the text holds (a dot as decimal separator), or null for no text or text that is not one. */
fun String?.toDecimalOrNull(): BigDecimal? = this?.trim()?.toBigDecimalOrNull()
