package app.ui;

import android.database.Cursor;
import android.widget.TextView;

/**
 * Puts text into text views, from a value or from a cursor's column.
 */
public abstract class ViewTextBinder {

    public static void bind(TextView textView, String text) {
        textView.setText(text);
    }

    public static void bindText(TextView textView, String text) {
        bind(textView, text);
    }

    /**
     * The cursor must stand on a row and hold the column.
     */
    public static void bindFromCursor(TextView textView, String columnName, Cursor cursor) {
        bind(textView, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
    }
}
