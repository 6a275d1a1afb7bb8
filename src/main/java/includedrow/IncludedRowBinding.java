/*
 * Looks up the four child views of an already inflated row by resource id and wraps them with the
 * row's root in one binding. If any lookup comes back null, it throws with that view's resource
 * name, so a layout change that drops a view fails when bind runs, not later.
 */
package includedrow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;

/**
 * Binding for the included_total_row layout, which other layouts include; it has no inflate, so callers
 * bind a view that is already inflated.
 */
public final class IncludedRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageText;

  private IncludedRowBinding(@NonNull ConstraintLayout rootView, @NonNull View actionView, @NonNull TextView titleText, @NonNull ImageView iconView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup first stores its id in id, so after a break, id still holds the one that failed.
    missingId: {
      id = R.id.action_view;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new IncludedRowBinding((ConstraintLayout) rootView, actionView, titleText, iconView, messageText);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
