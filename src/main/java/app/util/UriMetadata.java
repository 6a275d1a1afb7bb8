/*
 * Reads a content URI's display name, size, MIME type and optional last-modified time through the
 * ContentResolver and returns them as an Info, or null when the query yields no cursor or no rows.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import lombok.Getter;

public abstract class UriMetadata {
    public static Info read(Context context, Uri uri) {
        // The MIME type comes from getType, separately from the query, and may be null.
        String mimeType = context.getContentResolver().getType(uri);

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null);
        if (cursor != null) {
            try {
                // Only the first row is read; the finally closes the cursor on both the return
                // path and the empty path.
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    // A null SIZE value becomes null, not 0.
                    Long size = !cursor.isNull(cursor.getColumnIndex(OpenableColumns.SIZE)) ? cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)) : null;
                    // last_modified is not one of the OpenableColumns, so its column is checked
                    // for presence before being read; an absent or null value gives null.
                    Long lastModified = (cursor.getColumnIndex("last_modified") >= 0 && !cursor.isNull(cursor.getColumnIndex("last_modified"))) ? cursor.getLong(cursor.getColumnIndex("last_modified")) : null;
                    return new Info(name, size, mimeType, lastModified);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    @Getter
    public static class Info {
        private String name;
        private Long size;
        private final String mimeType;

        private final Long lastModified;

        Info(String name, Long size, String mimeType, Long lastModified) {
            this.name = name;
            this.size = size;
            this.mimeType = mimeType;
            this.lastModified = lastModified;
        }

        public String getName() {
            return name;
        }

        public Long getSize() {
            return size;
        }

        public String getMimeType() {
            return mimeType;
        }

        public Long getLastModified() {
            return lastModified;
        }
    }
}
