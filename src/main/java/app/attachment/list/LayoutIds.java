package app.attachment.list;

import fiix.tech.R;

/**
 * Ids of the app's layout resources, under the names this code uses for them.
 */
public abstract class LayoutIds {
    public static final int DOCUMENT_ITEM = R.layout.document_item;
    public static final int FILE_ITEM = R.layout.file_item;
    public static final int IMAGE_ITEM = R.layout.image_item;
    public static final int NOTE_ITEM = R.layout.note_item;
}
