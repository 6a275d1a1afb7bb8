package app.attachment.list;

import fiix.tech.R;

/**
 * Ids of the app's id resources, under the names this code uses for them.
 */
public abstract class AttachmentListIds {
    public static final int lock_icon = R.id.lock_icon;
}
