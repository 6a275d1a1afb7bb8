/*
 * Static helpers that move values from a database Cursor row into Android views: an image URL
 * loaded into an ImageView with Picasso, text shown or hidden, and an integer column read with
 * NULL mapped to zero.
 */
package app.data;

import app.ui.ViewTextBinder;
import app.util.StringUtils;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public abstract class CursorViews extends ViewTextBinder {
    public static void loadImageFromCursor(ImageView imageView, String defaultImageUrl, String columnName, Cursor cursor) {
        String imageUrl = cursor.getString(cursor.getColumnIndex(columnName));

        // A NULL URL column falls back to defaultImageUrl.
        if (imageUrl == null) {
            imageUrl = defaultImageUrl;
        }

        // Every request gets the same fixed tag, so Picasso can pause or cancel them together;
        // noFade skips the fade-in.
        Picasso.get()
                .load(imageUrl)
                .tag("picasso_request_creator_default_tag")
                .noFade()
                .into(imageView);
    }

    public static void bindTextOrHide(TextView textView, String text, int defaultVisibility) {
        // Empty text leaves the view's old text and applies defaultVisibility, such as View.GONE.
        if (StringUtils.isNotEmpty(text)) {
            bind(textView, text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(defaultVisibility);
        }
    }

    public static int getIntOrZero(String columnName, Cursor c) {
        // SQL NULL reads as 0, so callers cannot tell NULL from a stored zero.
        return c.isNull(c.getColumnIndex(columnName))
                ? 0
                : c.getInt(c.getColumnIndex(columnName));
    }
}
