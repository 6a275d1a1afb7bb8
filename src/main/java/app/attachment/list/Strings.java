/*
 * Gives the files screens' code its string resource ids as constants. Each field holds the id of
 * the R.string entry named on its right, not the text itself, so the text still has to be resolved
 * through a Context. The names keep the resources' own spelling, upper case and camel case alike.
 */
package app.attachment.list;

import fiix.tech.R;

/**
 * Ids of the app's string resources, under the names this code uses for them.
 */
public abstract class Strings {
    public static final int DOWNLOAD_IN_PROGRESS = R.string.DOWNLOAD_IN_PROGRESS;
    /**
     * The event and key names below pair with resources of the same spelling, so adding one means
     * adding both the resource and its line here.
     */
    public static final int eventAssetAttachmentsDeleted = R.string.eventAssetAttachmentsDeleted;
    public static final int eventAttachmentAdded = R.string.eventAttachmentAdded;
    public static final int eventAttachmentsRefreshed = R.string.eventAttachmentsRefreshed;
    public static final int eventPageView = R.string.eventPageView;
    public static final int eventPartAttachmentsDeleted = R.string.eventPartAttachmentsDeleted;
    public static final int eventWorkOrderAttachmentsDeleted = R.string.eventWorkOrderAttachmentsDeleted;
    public static final int keyAttachmentCount = R.string.keyAttachmentCount;
    public static final int keyAttachmentSource = R.string.keyAttachmentSource;
    public static final int keyDeletedCount = R.string.keyDeletedCount;
    public static final int keyPageName = R.string.keyPageName;
    public static final int NO_APP_TO_VIEW_FILE = R.string.NO_APP_TO_VIEW_FILE;
    public static final int NOT_LOGGED_IN = R.string.NOT_LOGGED_IN;
    public static final int pageAttachments = R.string.pageAttachments;
    public static final int pageNamePrefix = R.string.pageNamePrefix;
    public static final int PERMISSION_DENIED = R.string.PERMISSION_DENIED;
    public static final int SHARE_CHOOSER_TITLE = R.string.SHARE_CHOOSER_TITLE;
}
