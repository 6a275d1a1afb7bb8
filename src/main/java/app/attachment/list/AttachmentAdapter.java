/*
 * Shows paged attachment records in a RecyclerView, picking one of four row layouts per item and
 * wiring a tap action that depends on the attachment type. getItemViewType and onCreateViewHolder
 * choose the layout, and bindAttachment fills dates, sizes, names, notes, thumbnails and click
 * listeners. Document-like items go through the PermissionRequester to AttachmentOpenCallback,
 * which either opens a local copy via launchFileIntent or calls enqueueDownload. The
 * pendingRemoteIds list is shared with that callback and the download receiver, so a file already
 * downloading is not enqueued twice. In selection mode every tap toggles selection and reports it
 * to the SyncStateListener instead of opening anything.
 */
package app.attachment.list;

import androidx.paging.PagingDataAdapter;

import app.attachment.db.AttachmentRepository;
import app.attachment.db.AttachmentType;
import app.attachment.db.TransferState;
import logging.Logger;
import permissions.PermissionCallback;
import app.ui.UriTenantExtractor;
import app.ui.ViewUtils;
import app.ui.WorkorderUtils;
import app.ui.util.DialogHelper;
import app.util.StringUtils;
import app.util3.IntentUtils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fiix.attachment.camera.AttachCameraActivity;
import fiix.storage.DaoProviders;
import fiix.storage.attachment.FiixAttachment;
import fiix.tech.network.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AttachmentAdapter extends PagingDataAdapter<FiixAttachment, AttachmentAdapter.AttachmentViewHolder>
{
    /**
     * Rows are matched by attachment name and counted as unchanged when their remote ids are
     * equal. For example, an item that keeps its name but gets a new remote id is treated as the
     * same row with new contents and is rebound in place. The old item's name must not be null,
     * because equals is called on it.
     */
    private static final DiffUtil.ItemCallback<FiixAttachment> DIFF_CALLBACK = new DiffUtil.ItemCallback<FiixAttachment>()
    {
        @Override
        public boolean areItemsTheSame(@NonNull FiixAttachment oldItem, @NonNull FiixAttachment newItem)
        {
            return hasSameName(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull FiixAttachment oldItem, @NonNull FiixAttachment newItem)
        {
            return hasSameRemoteId(oldItem, newItem);
        }

        public boolean hasSameName(@NonNull FiixAttachment oldItem, @NonNull FiixAttachment newItem)
        {
            return oldItem.getName().equals(newItem.getName());
        }

        public boolean hasSameRemoteId(@NonNull FiixAttachment oldItem, @NonNull FiixAttachment newItem)
        {
            return Objects.equals(oldItem.getRemoteId(), newItem.getRemoteId());
        }
    };

    private final Context context;
    private final AttachmentRepository downloadTracker;
    /**
     * Remote ids with a download in flight. AttachmentOpenCallback adds an id before enqueueing
     * and removes it when a local copy opens or the network is down. The same list instance is
     * handed to the completion receiver.
     */
    private final List<String> pendingRemoteIds = new ArrayList<>();
    private final PermissionRequester permissionRequester;
    /**
     * Created and registered lazily on the first enqueued download, then reused for all later
     * downloads.
     */
    private BroadcastReceiver downloadReceiver;
    /**
     * Stays null with the two-argument constructor, but toggleSyncState calls it for any
     * attachment that has a remote id.
     */
    private SyncStateListener syncListener;
    /**
     * Only ever used to mark items as selected when they are bound; binding never clears a
     * selection.
     */
    private List<String> selectedRemoteIds = Collections.emptyList();
    private boolean selectionMode = false;
    private boolean longClickEnabled = false;

    /**
     * Creates an adapter with long click disabled and no sync listener. The download repository
     * comes from DaoProviders.
     */
    public AttachmentAdapter(Context context, PermissionRequester permissionRequester)
    {
        super(DIFF_CALLBACK);
        this.context = context;
        this.permissionRequester = permissionRequester;
        this.downloadTracker = DaoProviders.provideLocationDao(context);
    }

    /**
     * Use this form when rows can be selected, because toggling selection needs the listener.
     */
    public AttachmentAdapter(Context context, PermissionRequester permissionRequester, SyncStateListener listener, boolean longClickEnabled)
    {
        this(context, permissionRequester);
        this.syncListener = listener;
        this.longClickEnabled = longClickEnabled;
    }

    /**
     * Online, the remote retrieval URI is preferred and the local content URI is the fallback.
     * Offline, only the local content URI is used, and without one a network-down alert is shown
     * instead. The URI opens in AttachCameraActivity.
     */
    private void openAttachment(FiixAttachment attachment, View itemView, View view)
    {
        if (selectionMode) {
            toggleSyncState(attachment, itemView);
        } else {
            Uri uri = parseUri(attachment.getRetrievalUri());

            if (NetworkUtil.checkNetworkActive(getContext())) {
                if (uri == null) {
                    uri = attachment.getSystemContentUri();
                }
            } else {
                uri = attachment.getSystemContentUri();
                if (uri == null) {
                    DialogHelper.showNetworkDownAlert(getContext());
                    return;
                }
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri, getContext(), AttachCameraActivity.class);
            intent.putExtra("read_only", true);

            getContext().startActivity(intent);
        }
    }

    /**
     * Sends the attachment name as the subject and its notes as the body through a share chooser.
     * The chooser starts only if some activity resolves it.
     */
    private void shareNote(FiixAttachment attachment, View itemView, View view)
    {
        if (selectionMode) {
            toggleSyncState(attachment, itemView);
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, attachment.getName());
            intent.putExtra(Intent.EXTRA_TEXT, attachment.getNotes());
            intent.setType("text/plain");

            Intent chooser = Intent.createChooser(intent, getContext().getResources().getString(Strings.SHARE_CHOOSER_TITLE));
            if (chooser.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(chooser);
            }
        }
    }

    /**
     * Opening is left to AttachmentOpenCallback once the permission result arrives. If no
     * requester was given, a tap does nothing outside selection mode.
     */
    private void downloadAndOpen(FiixAttachment attachment, View itemView, View view)
    {
        if (selectionMode) {
            toggleSyncState(attachment, itemView);
        } else {
            if (permissionRequester != null) {
                permissionRequester.requestAccess(new AttachmentOpenCallback(this, attachment));
            }
        }
    }

    /**
     * Forces ACTION_VIEW. When a viewer exists and the intent's data maps to a non-empty local
     * path, the data is replaced with a FileProvider URI for that file. A failure to grant URI
     * permissions is only logged and the launch still goes ahead. If no app can handle the intent,
     * a toast is shown.
     */
    void launchFileIntent(Intent intent, @Nullable String mimeType)
    {
        intent.setAction(Intent.ACTION_VIEW);

        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            final String contentPath = UriTenantExtractor.getContentPath(intent.getData(), getContext());
            if (!contentPath.isEmpty()) {
                final File file = new File(contentPath);
                final Uri contentFile = FileProvider.getUriForFile(getContext(), "fiix.cmms.mobile.file.provider", file);
                // Intent.setData clears any type already set, so without a mime type the intent
                // goes out untyped.
                if (mimeType != null) {
                    intent.setDataAndType(contentFile, mimeType);
                } else {
                    intent.setData(contentFile);
                }
            }

            try {
                IntentUtils.grantUriPermissions(getContext(), intent);
            } catch (SecurityException e) {
                Logger.error(e, "Can't grant read/write access to file");
            }

            getContext().startActivity(intent);
        } else {
            Logger.warning("Unable to open file, there are no applications on the device that know how to view that file type.");
            Toast.makeText(getContext(), Strings.NO_APP_TO_VIEW_FILE, Toast.LENGTH_LONG).show();
        }
    }

    private void bindClickAction(View container, FiixAttachment attachment)
    {
        // Images and logos open in the viewer, notes are shared, diagrams, documents and barcode
        // scans go through the download path, and maps and links open as URIs. Every handled type
        // also gets the long-click toggle when it is enabled.
        switch (attachment.getType()) {
            case NOTE:
                container.setOnClickListener(view -> shareNote(attachment, container, view));
                bindLongClick(container, attachment);
                break;
            case IMAGE:
            case LOGO:
            case DEFAULT_IMAGE:
                container.setOnClickListener(view -> openAttachment(attachment, container, view));
                bindLongClick(container, attachment);
                break;
            case DIAGRAM:
            case DOCUMENT:
            case BARCODE_SCAN:
                container.setOnClickListener(view -> downloadAndOpen(attachment, container, view));
                bindLongClick(container, attachment);
                break;
            case MAP:
            case LINK:
            case DEFAULT_MAP:
                // A map or link without a retrieval URI has both listeners cleared, so a recycled
                // row cannot keep the tap handler of an earlier item.
                if (attachment.getRetrievalUri() != null) {
                    container.setOnClickListener(view -> openLink(attachment, container, view));
                    bindLongClick(container, attachment);
                } else {
                    container.setOnClickListener(null);
                    container.setOnLongClickListener(null);
                }
                break;
            default:
                Logger.warning("Don't know how to open file type " + attachment.getType() + " - (" + attachment.getContentType() + ") " + attachment.getRetrievalUri());
                break;
        }
    }

    private void bindLongClick(View container, FiixAttachment attachment)
    {
        // When long click is disabled, no long-click listener is set here.
        if (longClickEnabled) {
            container.setOnLongClickListener(view -> onLongClick(attachment, view));
        }
    }

    private boolean onLongClick(FiixAttachment attachment, View view)
    {
        return toggleSyncState(attachment, view);
    }

    /**
     * The new state is computed as !isSelected before the flag flips, so the listener, the padding
     * and the ViewIds.ID view all get the new value. For example, an unselected item reports true,
     * gains padding, shows the view, and then becomes selected. It returns true so a long click
     * counts as handled.
     */
    private boolean toggleSyncState(FiixAttachment attachment, View itemView)
    {
        final ImageView thumbnail = itemView.findViewById(ViewIds.ID);
        final String remoteId = attachment.getRemoteId();
        if (remoteId != null) {
            syncListener.updateSyncState(remoteId, !attachment.isSelected(), attachment.getSyncState());
        }
        ViewUtils.setUniformPadding(itemView, !attachment.isSelected());
        ViewUtils.setVisible(thumbnail, !attachment.isSelected());
        attachment.setSelected(!attachment.isSelected());
        return true;
    }

    private void updateActionVisibility(AttachmentViewHolder holder, FiixAttachment attachment)
    {
        // The action view is shown only for attachments that are not synced, and only outside
        // selection mode.
        ViewUtils.setVisible(holder.actionView, !WorkorderUtils.isSynced(attachment) && !selectionMode);
    }

    /**
     * A null or non-positive size, such as 0, hides the field rather than showing an empty size.
     */
    private void bindFileSize(TextView sizeText, Long size)
    {
        if (size != null && size > 0) {
            sizeText.setText(Formatter.formatShortFileSize(getContext(), size));
            sizeText.setVisibility(View.VISIBLE);
        } else {
            sizeText.setVisibility(View.GONE);
        }
    }

    /**
     * The ViewIds.INDICATOR view follows selection mode, while padding and the ViewIds.ID view
     * follow this item's selected flag.
     */
    private void bindIndicators(View container, FiixAttachment attachment)
    {
        ViewUtils.setUniformPadding(container, attachment.isSelected());
        ViewUtils.setVisible(container.findViewById(ViewIds.INDICATOR), selectionMode);
        ViewUtils.setVisible(container.findViewById(ViewIds.ID), attachment.isSelected());
    }

    /**
     * Uses the first non-null icon among the activities that can view this mime type and URI. If
     * there is no mime type or no such icon, the type's default icon is used.
     */
    private void bindThumbnail(ImageView thumbnailImageView, AttachmentType type, @Nullable String mimeType, Uri retrievalUri)
    {
        Drawable mimeIcon = null;
        if (StringUtils.isNotEmpty(mimeType)) {
            final List<ResolveInfo> viewActivities = IntentUtils.findViewActivities(getContext(), mimeType, retrievalUri);
            for (ResolveInfo activity : viewActivities) {
                mimeIcon = activity.loadIcon(getContext().getPackageManager());
                if (mimeIcon != null) {
                    break;
                }
            }
        }

        if (mimeIcon != null) {
            thumbnailImageView.setImageDrawable(mimeIcon);
        } else {
            thumbnailImageView.setImageResource(IntentUtils.getTypeIconRes(type));
        }
    }

    /**
     * A zero date is shown as the current time, and null hides the field. The relative text uses
     * day resolution, so times within the same day render alike.
     */
    private void bindDate(TextView dateText, Long date)
    {
        if (date != null) {
            final long time = date == 0 ? System.currentTimeMillis() : date;
            dateText.setText(DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, 0));
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }
    }

    /**
     * Queues an authenticated download into the app's external Downloads folder, using the
     * attachment name as the file name. The completion notification stays visible.
     */
    void enqueueDownload(String token, Uri uri, String mimeType, String notes, String name, String remoteId)
    {
        final DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        String path = Environment.DIRECTORY_DOWNLOADS;
        final DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType(mimeType)
                .setVisibleInDownloadsUi(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .addRequestHeader("Authorization", "Bearer " + token);

        if (StringUtils.isNotEmpty(notes)) {
            request.setDescription(notes);
        }
        if (StringUtils.isNotEmpty(name)) {
            request.setTitle(name);
        }

        request.setDestinationInExternalFilesDir(getContext(), path, name);
        request.allowScanningByMediaScanner();

        final long downloadId = dm.enqueue(request);

        Logger.debug("Download initiated: remoteId=" + remoteId + ", downloadId=" + downloadId);
        // Records the DownloadManager id against the remote id in the repository.
        downloadTracker.markSyncedAt(remoteId, downloadId);

        // A single receiver, registered as not exported, serves all downloads and holds the shared
        // pending list.
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadCompleteReceiver(pendingRemoteIds);
            Logger.debug("Registering receiver to be notified on download complete: remoteId=" + remoteId + ", downloadId=" + downloadId);
            ContextCompat.registerReceiver(getContext(), downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Opens the retrieval URI with whichever app resolves the view intent, and does nothing when
     * no app resolves it.
     */
    private void openLink(FiixAttachment attachment, View container, View view)
    {
        if (selectionMode) {
            toggleSyncState(attachment, container);
        } else {
            final Intent intent = new Intent(Intent.ACTION_VIEW, parseUri(attachment.getRetrievalUri()));
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Returns null for a null or empty string, so callers must handle a missing URI.
     */
    Uri parseUri(String text)
    {
        if (StringUtils.isNotEmpty(text)) {
            return Uri.parse(text);
        } else {
            return null;
        }
    }

    /**
     * getItem returns null for paging placeholders, and such rows stay unbound. A selected id sets
     * the item's flag, but nothing here clears it, so selection lives on the attachment object
     * itself.
     */
    public void bindAttachment(AttachmentViewHolder holder, int position) {
        final FiixAttachment attachment = getItem(position);

        if (attachment == null) {
            return;
        }

        if (this.selectedRemoteIds.contains(attachment.getRemoteId())) {
            attachment.setSelected(true);
        }

        bindIndicators(holder.container, attachment);
        updateActionVisibility(holder, attachment);

        if (holder instanceof ImageViewHolder) {
            final ImageViewHolder imageHolder = (ImageViewHolder) holder;

            // Uploaded or cached images load from the local content URI. Other images load from
            // the retrieval URI when one exists.
            if (TransferState.UPLOAD.equals(attachment.getTransferHint()) || TransferState.CACHED.equals(attachment.getTransferHint())) {
                Picasso.get().load(attachment.getSystemContentUri()).tag("picasso_request_creator_default_tag").placeholder(DrawableIds.PLACEHOLDER).fit().centerCrop().noFade().into(imageHolder.image);
            } else {
                if (StringUtils.isNotEmpty(attachment.getRetrievalUri())) {
                    Picasso.get().load(attachment.getRetrievalUri()).tag("picasso_request_creator_default_tag").placeholder(DrawableIds.PLACEHOLDER).fit().centerCrop().noFade().into(imageHolder.image);
                }
            }

            // A zero timestamp falls back to the modified time. If that is also 0, bindDate shows
            // the current time.
            bindDate(imageHolder.dateText, attachment.getTimestamp() != 0 ? attachment.getTimestamp() : attachment.getModified());
            bindFileSize(imageHolder.sizeText, attachment.getSize());
            imageHolder.nameText.setText(attachment.getName());
            bindClickAction(imageHolder.container, attachment);
        } else if (holder instanceof NoteViewHolder) {
            final NoteViewHolder noteHolder = (NoteViewHolder) holder;
            bindDate(noteHolder.dateText, attachment.getTimestamp());
            // Notes show no size, and the text is cleared rather than hidden.
            noteHolder.sizeText.setText(null);
            noteHolder.notesText.setText(attachment.getNotes());
            bindClickAction(noteHolder.container, attachment);
        } else if (holder instanceof DocumentViewHolder) {
            final DocumentViewHolder docHolder = (DocumentViewHolder) holder;
            bindDate(docHolder.dateText, attachment.getTimestamp());
            docHolder.sizeText.setText(null);
            // A document with no name shows its retrieval URI as the title.
            if (StringUtils.isNotEmpty(attachment.getName())) {
                docHolder.nameText.setText(attachment.getName());
            } else {
                docHolder.nameText.setText(attachment.getRetrievalUri());
            }
            bindClickAction(docHolder.container, attachment);
        } else if (holder instanceof FileViewHolder) {
            final FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.nameText.setText(attachment.getName());
            bindDate(fileViewHolder.dateText, attachment.getTimestamp());
            bindFileSize(fileViewHolder.sizeText, attachment.getSize());
            bindClickAction(fileViewHolder.container, attachment);

            // When the name has an extension, that text replaces the icon. Otherwise a thumbnail
            // icon from the mime type or the attachment type is shown.
            final String extension = IntentUtils.getExtension(attachment.getName());
            if (StringUtils.isNotEmpty(attachment.getName()) && StringUtils.isNotEmpty(extension)) {
                fileViewHolder.fileTypeText.setText(extension);
                fileViewHolder.fileTypeText.setVisibility(View.VISIBLE);
                fileViewHolder.image.setVisibility(View.GONE);
            } else {
                bindThumbnail(fileViewHolder.image, attachment.getType(), attachment.getContentType(), parseUri(attachment.getRetrievalUri()));
                fileViewHolder.image.setVisibility(View.VISIBLE);
                fileViewHolder.fileTypeText.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView;
        AttachmentViewHolder holder;
        // These view type numbers must match getItemViewType: 1 image, 2 note, 3 document, and
        // anything else uses the file layout.
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.IMAGE_ITEM, parent, false);
                holder = new ImageViewHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.NOTE_ITEM, parent, false);
                holder = new NoteViewHolder(itemView);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.DOCUMENT_ITEM, parent, false);
                holder = new DocumentViewHolder(itemView);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.FILE_ITEM, parent, false);
                holder = new FileViewHolder(itemView);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position)
    {
        bindAttachment(holder, position);
    }


    /**
     * Rebinds every row only when the mode actually changes, since indicators, action visibility
     * and tap behaviour all depend on it.
     */
    public void setSelectionMode(boolean selectionMode)
    {
        if (selectionMode != this.selectionMode) {
            notifyDataSetChanged();
        }
        this.selectionMode = selectionMode;
    }

    /**
     * Keeps a reference to the caller's list without refreshing, so the ids take effect the next
     * time rows are bound.
     */
    public void setSelectedRemoteIds(List<String> assets)
    {
        this.selectedRemoteIds = assets;
    }

    /**
     * Implemented by the host to run the permission request. The callback passed in is an
     * AttachmentOpenCallback.
     */
    public interface PermissionRequester
    {
        void requestAccess(PermissionCallback callback);
    }


    /**
     * Looks up the views every layout may share. findViewById returns null for any view a layout
     * lacks.
     */
    public abstract class AttachmentViewHolder extends RecyclerView.ViewHolder {

        public final View container;
        public final TextView dateText, sizeText, actionView;
        public final ImageView thumbnail, indicator;

        public AttachmentViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(ViewIds.CONTAINER);
            dateText = itemView.findViewById(ViewIds.DATE_TEXT);
            sizeText = itemView.findViewById(ViewIds.SIZE_TEXT);
            thumbnail = itemView.findViewById(ViewIds.ID);
            indicator = itemView.findViewById(ViewIds.INDICATOR);
            actionView = itemView.findViewById(ViewIds.ACTION_VIEW);
        }
    }


    /**
     * Adds the image and the name text used by the image layout.
     */
    public class ImageViewHolder extends AttachmentViewHolder {

        public final ImageView image;
        public final TextView nameText;

        public ImageViewHolder(View itemView)
        {
            super(itemView);
            image = itemView.findViewById(ViewIds.IMAGE);
            nameText = itemView.findViewById(ViewIds.NAME_TEXT);
        }
    }


    /**
     * Adds the notes text used by the note layout.
     */
    public class NoteViewHolder extends AttachmentViewHolder {

        public final TextView notesText;

        public NoteViewHolder(View itemView)
        {
            super(itemView);
            notesText = itemView.findViewById(ViewIds.NOTES_TEXT);
        }
    }


    /**
     * Adds the name, the file-type text and the icon image used by the file layout.
     */
    public class FileViewHolder extends AttachmentViewHolder {

        public final TextView nameText, fileTypeText;
        public final ImageView image;

        public FileViewHolder(View itemView)
        {
            super(itemView);
            nameText = itemView.findViewById(ViewIds.NAME_TEXT);
            image = itemView.findViewById(ViewIds.IMAGE);
            fileTypeText = itemView.findViewById(ViewIds.FILE_TYPE_TEXT);
        }
    }


    /**
     * The name here is read from the LINK_TEXT view.
     */
    public class DocumentViewHolder extends AttachmentViewHolder {

        public final TextView nameText;

        public DocumentViewHolder(View itemView)
        {
            super(itemView);
            nameText = itemView.findViewById(ViewIds.LINK_TEXT);
        }
    }


    /**
     * Null placeholders, logos, maps and other types all fall to 0, which selects the file layout.
     * For example, a LINK attachment returns 3 and gets a DocumentViewHolder.
     */
    @Override
    public int getItemViewType(int position)
    {
        final FiixAttachment attachment = getItem(position);

        if (attachment == null) {
            return 0;
        }

        switch (attachment.getType()) {
            case IMAGE:
            case DEFAULT_IMAGE:
                return 1;
            case NOTE:
                return 2;
            case LINK:
                return 3;
            default:
                return 0;
        }
    }

    public Context getContext()
    {
        return context;
    }

    /**
     * Returns the live list that AttachmentOpenCallback mutates directly.
     */
    List<String> getPendingRemoteIds()
    {
        return pendingRemoteIds;
    }
}
