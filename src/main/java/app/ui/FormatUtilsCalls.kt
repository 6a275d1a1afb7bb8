package app.ui

import android.content.Context
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * The number formatting of FormatUtils.kt under the object name that callers qualify it with.
 */
object FormatUtils {

    /**
     * The number with at most two decimals, rounded half up, without trailing zeros; with
     * [useGrouping] in the locale's digit groups (1,234.5). A null number gives [fallback]
     * ([emptyValue] unless given).
     */
    fun formatNumber(
        value: Double?,
        useGrouping: Boolean = false,
        emptyValue: String = "",
        fallback: String = emptyValue
    ): String {
        if (value == null) return fallback
        if (!useGrouping) return value.formatDecimal(defaultValue = fallback)
        val rounded = value.toString().toBigDecimal().setScale(2, RoundingMode.HALF_UP)
        return NumberFormat.getNumberInstance().apply {
            isGroupingUsed = true
            minimumFractionDigits = 0
            maximumFractionDigits = 2
        }.format(rounded)
    }

    /** "min to max" with the format [stringId], or [defaultValue] when an end or the context is missing. */
    fun formatWithUnit(min: Double?, context: Context?, max: Double?, stringId: Int, defaultValue: String): String =
        formatRange(min, context, max, stringId, defaultValue)
}
