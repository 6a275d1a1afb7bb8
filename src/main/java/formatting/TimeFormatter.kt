package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"

    /** A timestamp in local time, e.g. "2024-03-01 14:05:09.120"; a negative (unset) time gives "". */
    fun format(timeInMillis: Long): String =
        if (timeInMillis < 0) "" else SimpleDateFormat(PATTERN, Locale.US).format(Date(timeInMillis))
}
