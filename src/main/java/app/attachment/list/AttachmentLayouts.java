package app.attachment.list;

import fiix.tech.R;

/**
 * Ids of the app's layout resources, under the names this code uses for them.
 */
public abstract class AttachmentLayouts {
    public static final int camera_screen = R.layout.camera_screen;
    public static final int list_screen = R.layout.attachment_list_screen;
}
