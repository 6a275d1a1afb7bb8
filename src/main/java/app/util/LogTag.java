/*
 * Builds log tags from class simple names, cut to fit a length limit.
 */
package app.util;

public abstract class LogTag {
    public static String tagFor(Class<?> clazz) {
        return truncate(clazz.getSimpleName());
    }

    public static String truncate(String tag) {
        // A 23-character name is kept whole; a 24-character one is cut to 22.
        if (tag.length() > 23) {
            tag = tag.substring(0, 22);
        }
        return tag;
    }

    /** Same as tagFor. */
    public static String tag(Class<?> clazz) {
        return tagFor(clazz);
    }
}
