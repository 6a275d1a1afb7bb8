package format

import android.content.Context
import android.text.format.DateFormat
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale

/**
 * Formats durations, dates and readings for display.
 */
object DecimalFormatter {

    /** A duration in milliseconds as hours and minutes: 5 400 000 gives "01:30". */
    @JvmStatic
    fun format(millis: Long): String {
        val minutes = millis / 60_000
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60)
    }

    /** Like [format]; no duration counts as none. */
    @JvmStatic
    fun formatDuration(millis: Long?): String = format(millis ?: 0L)

    /** A reading with [precision] decimals and its unit: 12.5, 2, "km" gives "12.50 km". */
    @JvmStatic
    fun format(value: BigDecimal?, precision: Int, unit: String): String =
        (value ?: BigDecimal.ZERO).setScale(precision, RoundingMode.HALF_UP).toPlainString() + " " + unit

    /** The date of [millis] in the device's date format; null for no time. */
    @JvmStatic
    fun formatDate(context: Context, millis: Long?): String? =
        millis?.let { DateFormat.getDateFormat(context).format(Date(it)) }

    /** The date and time of [millis] in the device's formats; null for no time. */
    @JvmStatic
    fun formatDateTime(context: Context, millis: Long?): String? =
        millis?.let { formatDate(context, it) + " " + DateFormat.getTimeFormat(context).format(Date(it)) }
}
