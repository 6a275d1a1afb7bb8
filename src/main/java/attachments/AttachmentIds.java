package attachments;

import fiix.tech.R;

/**
 * Ids of the app's id resources, under the names this code uses for them.
 */
public abstract class AttachmentIds {
    public static final int container = R.id.container;
    public static final int thumbnail = R.id.thumbnail;
}
