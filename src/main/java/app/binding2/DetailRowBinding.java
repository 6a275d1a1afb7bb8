/*
 * Binds a detail row whose ConstraintLayout root holds a title label, an icon and a value label.
 * bind finds the three children by id, in that order, and hands them with the root to the private
 * constructor, so every field is set once and never null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.R;

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView valueLabel;

  private DetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleLabel,
      @NonNull ImageView icon, @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.icon = icon;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each id is written to the shared id variable before its lookup. After a break it therefore
    // holds exactly the id that came back null, which getResourceName turns into the resource name
    // for the message.
    missingId: {
      id = R.id.detail_row_title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.detail_row_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.detail_row_value_label;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      return new DetailRowBinding((ConstraintLayout) rootView, titleLabel, icon, valueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
