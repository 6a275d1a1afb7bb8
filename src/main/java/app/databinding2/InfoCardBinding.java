/*
 * Gives typed access to the five required child views of the info card layout. inflate creates the
 * layout and forwards its root to bind, which looks the children up in a fixed order and throws on
 * the first one missing. Two more getters reach further views by id through getRoot instead of
 * holding them in fields.
 */
package app.databinding2;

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
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class InfoCardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts rootView to ConstraintLayout only after all five
   * children are found.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View dividerView;

  private InfoCardBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull ImageView iconView,
      @NonNull View dividerView) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.iconView = iconView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the card's own root rather than parent, so bind searches the
    // right view; attaching through addView then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.infoCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    int id;
    // If the subtitle is present but the caption is missing, the break leaves id at the caption
    // id. The NullPointerException thrown after the block then ends its message with that
    // resource's name.
    missingId: {
      id = ViewIds.infoCardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.infoCardSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.infoCardCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.infoCardIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.infoCardDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new InfoCardBinding((ConstraintLayout) rootView, titleText, subtitleText, captionText,
          iconView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The imageView view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getImageView() {
    // The id comes from the R class rather than ViewIds, and the search starts at getRoot(), the
    // view that bind was given.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.imageView);
  }

  /** The lansaTiaCodeValue view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getLansaTiaCodeValue() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.lansaTiaCodeValue);
  }
}
