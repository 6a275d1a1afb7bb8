package app.adapter;

import android.database.Cursor;
import android.widget.TextView;

/** Shows a cursor column's text in a view. */
public abstract class ViewTextBinder {

    /** The text of the column in the cursor's current row; a missing column shows nothing. */
    public static void bind(TextView view, String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        view.setText(index >= 0 ? cursor.getString(index) : null);
    }
}
