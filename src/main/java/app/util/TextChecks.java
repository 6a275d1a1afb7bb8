package app.util;

/** Checks on user-typed text. */
public abstract class TextChecks {

    /** True when the text holds anything but blanks. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
