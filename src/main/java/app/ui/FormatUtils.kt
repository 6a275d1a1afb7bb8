/*
 * Formats nullable doubles as rounded plain decimal strings and falls back to a default text when
 * a value or the context is missing.
 */
package app.ui

import android.content.Context
import java.math.RoundingMode

fun formatRange(
    min: Double?,
    context: Context?,
    max: Double?,
    stringId: Int,
    defaultValue: String
) = if (context != null && min != null && max != null) {
    context.getString(
        stringId,
        min.formatDecimal(defaultValue = defaultValue),
        max.formatDecimal(defaultValue = defaultValue)
    )
} else {
    defaultValue
}

fun Double?.formatDecimal(
    scale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
    showTrailingZeros: Boolean = false,
    defaultValue: String = "0"
) =
    this?.let {
        // Going through toString keeps the short decimal form, so 2.675 rounds HALF_UP to 2.68 and
        // not from its binary expansion.
        var decimal = it.toString().toBigDecimal().setScale(scale, roundingMode)
        if (!showTrailingZeros) {
            decimal = decimal.stripTrailingZeros()
        }
        // Plain form avoids exponents, so a stripped 100.00 prints as 100, not 1E+2.
        decimal.toPlainString()
    } ?: defaultValue

fun doubleToString(double: Double?) = double?.toString() ?: ""
