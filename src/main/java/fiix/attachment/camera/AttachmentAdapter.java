/*
 * Shows recent images as a RecyclerView of thumbnails and reports taps to a listener. Submitted
 * lists are diffed by ImageEntry, and each bound row loads its entry's URI through Picasso. A tap
 * turns the entry's file path into a FileProvider content URI, then passes the listener the tapped
 * view, that URI and an EXIF rotation.
 */
package fiix.attachment.camera;

import app.ui.util.ExifHelper;

import attachments.AttachmentDrawables;
import attachments.AttachmentIds;
import attachments.AttachmentLayouts;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.squareup.picasso.Picasso;

import java.io.File;

public class AttachmentAdapter extends ListAdapter<RecentImagesLoader.ImageEntry, AttachmentAdapter.AttachmentViewHolder> {
  private static DiffUtil.ItemCallback<RecentImagesLoader.ImageEntry> DIFF_CALLBACK = new DiffUtil.ItemCallback<RecentImagesLoader.ImageEntry>() {
    @Override
    public boolean areItemsTheSame(RecentImagesLoader.ImageEntry oldItem, RecentImagesLoader.ImageEntry newItem) {
      return oldItem.uri.equals(newItem.uri);
    }

    @Override
    public boolean areContentsTheSame(RecentImagesLoader.ImageEntry oldItem, RecentImagesLoader.ImageEntry newItem) {
      // Identity, not equality: a new ImageEntry object with the same URI counts as changed, and
      // its row is rebound.
      return oldItem == newItem;
    }
  };

  private final Context context;
  private final AttachmentClickListener listener;

  public class AttachmentViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView thumbnail;

    public AttachmentViewHolder(View v) {
      super(v);
      container = v.findViewById(AttachmentIds.container);
      thumbnail = v.findViewById(AttachmentIds.thumbnail);
    }
  }

  protected AttachmentAdapter(Context context, AttachmentClickListener listener) {
    super(DIFF_CALLBACK);
    this.context = context;
    this.listener = listener;
  }

  private void dispatchAttachmentClick(RecentImagesLoader.ImageEntry entry, View view) {
    // With no listener, taps do nothing.
    if (listener != null) {
      File file = new File(entry.uri.getPath());
      // The file must lie under a path that the provider with this authority shares, or
      // getUriForFile throws IllegalArgumentException.
      Uri uri = FileProvider.getUriForFile(getContext(), "fiix.cmms.mobile.file.provider", file);

      listener.onAttachmentClick(view, uri, ExifHelper.getExifRotation(entry.uri.getPath()));
    }
  }

  public Context getContext() {
    return context;
  }

  @Override
  public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View row = LayoutInflater
      .from(parent.getContext())
      .inflate(AttachmentLayouts.item, parent, false);

    return new AttachmentViewHolder(row);
  }

  @Override
  public void onBindViewHolder(AttachmentViewHolder vh, int position) {
    RecentImagesLoader.ImageEntry entry = getItem(position);

    // fit waits until the thumbnail has been measured, which centerCrop needs; the tag groups
    // these requests so they can be paused or cancelled together.
    Picasso.get()
      .load(entry.uri)
      .tag("picasso_request_creator_default_tag")
      .placeholder(AttachmentDrawables.placeholder)
      .fit()
      .centerCrop()
      .noFade()
      .into(vh.thumbnail);

    // Reset on every bind, so a recycled holder reports the entry it now shows.
    vh.container.setOnClickListener(view -> dispatchAttachmentClick(entry, view));
  }

  public interface AttachmentClickListener {
    void onAttachmentClick(View view, Uri uri, float rotation);
  }
}
