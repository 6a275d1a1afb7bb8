package attachments;

import fiix.tech.R;

/**
 * Ids of the app's drawable resources, under the names this code uses for them.
 */
public abstract class AttachmentDrawables {
    public static final int placeholder = R.drawable.placeholder;
}
