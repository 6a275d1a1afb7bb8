/*
 * Formats dates with a US-locale pattern and shifts them by a TimeUnit amount.
 */
package fiix.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(this)

/**
 * A negative value moves the date backward, e.g. addTime(-2, SECONDS) subtracts 2000 ms.
 */
fun Date.addTime(value: Long, unit: TimeUnit): Date = Date(this.time + unit.toMillis(value))
