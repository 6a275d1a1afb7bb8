/*
 * Gives typed access to the views of one part_list_item row. inflate creates the row and hands its
 * root to bind. bind finds the image, the name, description and stock summary texts, and the
 * not-synced indicator. It wraps the indicator in its own NotSyncedIndicatorBinding, and a missing
 * id stops bind with an exception naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;

/**
 * Binding for the part_list_item layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class PartListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView partImageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView stockSummary;

  /**
   * A nested binding rather than a view: the included indicator is reached through
   * notSyncedIndicator.getRoot(), which is typed ImageView.
   */
  @NonNull
  public final NotSyncedIndicatorBinding notSyncedIndicator;

  private PartListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView partImageView, @NonNull TextView nameText, @NonNull TextView description, @NonNull TextView stockSummary, @NonNull NotSyncedIndicatorBinding notSyncedIndicator) {
    this.rootView = rootView;
    this.partImageView = partImageView;
    this.nameText = nameText;
    this.description = description;
    this.stockSummary = stockSummary;
    this.notSyncedIndicator = notSyncedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.part_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Views are looked up in field order, so with several ids missing, the error names the first,
    // part_image_view before the indicator.
    missingId: {
      id = R.id.part_image_view;
      ImageView partImageView = ViewBindings.findChildViewById(rootView, id);
      if (partImageView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.stock_summary;
      TextView stockSummary = ViewBindings.findChildViewById(rootView, id);
      if (stockSummary == null) {
        break missingId;
      }

      id = R.id.not_synced_indicator;
      // Fetched as a plain View, since the indicator's own binding decides its type.
      View notSyncedIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (notSyncedIndicatorView == null) {
        break missingId;
      }
      // The indicator's bind casts the view to ImageView, so an indicator of another class throws
      // ClassCastException instead of the missing-view error. Its null check cannot fire, as null
      // was ruled out above.
      NotSyncedIndicatorBinding notSyncedIndicator = NotSyncedIndicatorBinding.bind(notSyncedIndicatorView);

      // Assumes the root of the row is a ConstraintLayout.
      return new PartListItemBinding((ConstraintLayout) rootView, partImageView, nameText, description, stockSummary, notSyncedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
