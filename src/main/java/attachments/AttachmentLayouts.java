package attachments;

import fiix.tech.R;

/**
 * Ids of the app's layout resources, under the names this code uses for them.
 */
public abstract class AttachmentLayouts {
    public static final int item = R.layout.item;
}
