/*
 * String helpers: digit stripping, null-safe emptiness checks, and a join that skips blank entries
 * and avoids doubling a delimiter.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public abstract class StringUtils {
    /**
     * Strips out any non-digit character from a text string.
     */
    public static String digitsOnly(String given) {
        if (given == null) return null;
        // "12.3a" gives "123": the regex keeps digits and dots, then the dots are removed.
        return given.replaceAll("[^\\d.]", "").replace(".", "");
    }

    private static boolean consistsOf(String given, String remove) {
        // The delimiter's characters form a regex class, so ", " strips commas and spaces;
        // whatever is left must be blank.
        String join = given.replaceAll("[" + remove + "]", "");
        return join.trim().length() == 0;
    }

    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(final CharSequence cs) {
        return !isEmpty(cs);
    }

    public static String join(List<String> list, String delimiter) {
        ArrayList<String> arrayList = new ArrayList<>(list);
        String[] strings = arrayList.toArray(new String[arrayList.size()]);
        return join(strings, delimiter);
    }

    public static String join(String[] array, String delimiter) {
        if (array == null) return "";

        StringBuilder stringBuilder = new StringBuilder();
        String previous = null;

        for (int i = 0; i < array.length; i++) {
            String s = array[i];

            // Nulls and entries made only of delimiter characters or whitespace are skipped, so
            // ["a", "", "b"] with "," gives "a,b".
            if (s == null || consistsOf(s, delimiter)) continue;

            if (previous != null && needsSeparator(previous, delimiter)) {
                stringBuilder.append(delimiter);
            }

            stringBuilder.append(s);
            previous = s;
        }
        return stringBuilder.toString();
    }

    /**
     * Compares the last character with the whole delimiter, so ["a,", "b"] with "," gives "a,b"
     * rather than a doubled comma.
     */
    private static boolean needsSeparator(String s, String delimiter) {
        if (s.isEmpty()) return false;

        String last = String.valueOf(s.charAt(s.length() - 1));
        return !last.equals(delimiter);
    }
}
