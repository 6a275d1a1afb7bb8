/*
 * Converts between stored durations and hh:mm-style strings: formatHundredths splits a digit
 * string into two two-digit parts, and parseDurationMillis reads hours and minutes back to
 * milliseconds.
 */
package app.util;

import format.DecimalFormatter;

public abstract class DurationFormat {
    /**
     * Non-digits other than dots are stripped first; "1234" gives "12:34", "5" gives "00:05", and
     * an empty result is returned empty.
     */
    public static String formatHundredths(String given) {
        String result = given.replaceAll("[^\\d.]", "");

        if (StringUtils.isNotEmpty(result)) {
            long hundredths = Long.parseLong(result);

            result = String.format("%02d", hundredths / 100) +
                    ":" +
                    String.format("%02d", hundredths % 100);
        }
        return result;
    }

    public static long parseDurationMillis(String value) {
        if (!StringUtils.isNotEmpty(value)) {
            return 0L;
        } else {
            // Holds minutes: each hour adds 60, so "1:30" gives 90, returned as 90 × 60000 =
            // 5400000 ms.
            long timeSeconds = 0L;
            // Limit 2: anything after the first colon stays in the minutes part.
            String[] results = value.split(":", 2);
            if (results.length > 0) {
                String hoursString = results[0].replaceAll("[^\\d.]", "");
                if (StringUtils.isNotEmpty(hoursString)) {
                    timeSeconds += Long.parseLong(hoursString) * 60L;
                }
            }

            if (results.length > 1) {
                String minutesString = results[1].replaceAll("[^\\d.]", "");
                if (StringUtils.isNotEmpty(minutesString)) {
                    timeSeconds += Long.parseLong(minutesString);
                }
            }
            return timeSeconds * 60000L;
        }
    }

    public static String formatTime(Long timeMillis) {
        if (timeMillis == null) {
            // Null shows as "00:00", which survives the strip and is reformatted unchanged.
            return formatHundredths("00:00");
        } else {
            String millisString = DecimalFormatter.format(timeMillis);
            return formatHundredths(millisString);
        }
    }

    /** A stored duration (as formatTime gives it), in the form the time fields show. */
    public static String formatHundredths(Long timeMillis) {
        return formatTime(timeMillis);
    }
}
