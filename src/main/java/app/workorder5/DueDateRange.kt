/*
 * Names the due-date filters and turns each one into a start and end pair of epoch milliseconds,
 * using Calendar in the device's default time zone. rangeFor reads the clock once and dispatches
 * to a helper, and the day, week and month helpers build on one another. Each computed bound is
 * cut to whole seconds. NO_DUE_DATE maps to the marker pair (-1, -1) instead of a time range.
 */
package app.workorder5

import java.util.Calendar

enum class DueDateRange {
    TODAY,
    THIS_WEEK,
    NEXT_WEEK,
    THIS_MONTH,
    LAST_WEEK,
    LAST_MONTH,
    NEXT_7_DAYS,
    NEXT_30_DAYS,
    TOMORROW,
    OVERDUE,
    NO_DUE_DATE,
    ;

    companion object {
        /**
         * Milliseconds per second; used as the divisor that drops the sub-second part.
         */
        private const val TRUNCATE_MILLIS = 1_000

        fun startOfDay(timestamp: Long): Long {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(timestamp)
            // The six-argument set leaves MILLISECOND as it was, so 12:34:56.789 becomes
            // 00:00:00.789 here, and the truncation below turns it into 00:00:00.000.
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0)
            return truncateToSeconds(cal.timeInMillis)
        }

        fun endOfDay(timestamp: Long): Long {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(timestamp)
            // The end bound is 23:59:59.000 after truncation.
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 23, 59, 59)
            return truncateToSeconds(cal.timeInMillis)
        }

        /**
         * Truncate milliseconds from a timestamp.
         */
        private fun truncateToSeconds(timestamp: Long): Long {
            // Long division rounds toward zero, so 1_700_000_123_456 becomes 1_700_000_123_000,
            // and a negative value such as -1500 becomes -1000.
            return (timestamp / TRUNCATE_MILLIS) * TRUNCATE_MILLIS
        }

        fun rangeFor(dueDate: DueDateRange): Pair<Long, Long> {
            // A single clock read, so every helper computes from the same instant.
            val now = System.currentTimeMillis()
            return when (dueDate) {
                TODAY -> today(now)
                THIS_WEEK -> thisWeek(now)
                NEXT_WEEK -> nextWeek(now)
                THIS_MONTH -> thisMonth(now)

                LAST_WEEK -> lastWeek(now)
                LAST_MONTH -> lastMonth(now)
                TOMORROW -> tomorrow(now)
                NEXT_7_DAYS -> nextDays(now, 7)
                NEXT_30_DAYS -> nextDays(now, 30)
                OVERDUE -> overdue(now)
                NO_DUE_DATE -> Pair(-1L, -1L)
            }
        }


        fun today(now: Long): Pair<Long, Long> {
            val startOfDay = startOfDay(now)
            val endOfDay = endOfDay(now)
            return Pair(startOfDay, endOfDay)
        }

        fun lastMonth(now: Long): Pair<Long, Long> {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(now)
            // Calendar.add clamps the day of the month, so the 31st of March becomes the last day
            // of February, which is still inside the previous month that thisMonth then spans.
            cal.add(Calendar.MONTH, -1)
            return thisMonth(cal.timeInMillis)
        }

        fun lastWeek(now: Long): Pair<Long, Long> {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(now)
            // Stepping WEEK_OF_MONTH back by one moves seven days earlier, even across a month
            // boundary, before thisWeek takes the Sunday-to-Saturday span.
            cal.add(Calendar.WEEK_OF_MONTH, -1)
            return thisWeek(cal.timeInMillis)
        }


        fun thisMonth(now: Long): Pair<Long, Long> {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(now)
            // reset to the start of today
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0)
            // Time is zeroed first, so moving to day 1 gives the first of the month at 00:00:00.
            cal.set(Calendar.DATE, 1)
            val startOfMonth = truncateToSeconds(cal.timeInMillis)
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 23, 59, 59)
            // The end time is set while still on day 1, then the date jumps to the month's real
            // length, for example day 30 in April or day 28 or 29 in February.
            cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE))
            val endOfMonth = truncateToSeconds(cal.timeInMillis)
            return Pair(startOfMonth, endOfMonth)
        }

        fun nextDays(now: Long, plusDays: Int): Pair<Long, Long> {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(now)
            // Adding DAY_OF_WEEK moves whole days and rolls into the next month, so NEXT_7_DAYS
            // runs from the start of today to the end of the seventh day after today.
            cal.add(Calendar.DAY_OF_WEEK, plusDays)
            val startOfToday = startOfDay(now)
            val endDayFromNow = endOfDay(cal.timeInMillis)
            return Pair(startOfToday, endDayFromNow)
        }

        fun nextWeek(now: Long): Pair<Long, Long> {
            // move one week ahead, then take that week's first and last days
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(now)
            cal.add(Calendar.WEEK_OF_MONTH, +1)
            return thisWeek(cal.timeInMillis)
        }

        fun overdue(now: Long): Pair<Long, Long> {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(now)
            // calculate all prior to now
            return Pair(0L, truncateToSeconds(cal.timeInMillis))
        }

        fun tomorrow(now: Long): Pair<Long, Long> {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(now)
            cal.add(Calendar.DAY_OF_WEEK, 1)
            val startOfDay = startOfDay(cal.timeInMillis)
            val endOfDay = endOfDay(cal.timeInMillis)
            return Pair(startOfDay, endOfDay)
        }

        fun thisWeek(now: Long): Pair<Long, Long> {
            val cal = Calendar.getInstance()
            // Set before the time is applied, so the week runs Sunday to Saturday whatever the
            // locale; a Wednesday moves back three days to Sunday and forward three days to
            // Saturday.
            cal.firstDayOfWeek = Calendar.SUNDAY
            cal.setTimeInMillis(now)
            // reset to the start of today
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0)
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            val startOfWeek = truncateToSeconds(cal.timeInMillis)
            // The end time is applied on the Sunday, before the date moves to Saturday, so both
            // bounds lie in the same week.
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 23, 59, 59)
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
            val endOfWeek = truncateToSeconds(cal.timeInMillis)
            return Pair(startOfWeek, endOfWeek)
        }
    }
}
