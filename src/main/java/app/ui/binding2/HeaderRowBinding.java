/*
 * Binds the header row layout: an icon and a title found by id, plus the root, exposed both
 * through getRoot and as container. inflate creates the view from LayoutIds.headerRow without
 * attaching it, optionally adds it to the parent, then calls bind. bind throws a
 * NullPointerException that names the first child it cannot find.
 */
package app.ui.binding2;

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
import fiix.tech.assets.LayoutIds;
import fiix.tech.assets.ResourceIds;

public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * Same ConstraintLayout object as root; bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  private HeaderRowBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconView,
      @NonNull ConstraintLayout container, @NonNull TextView titleView) {
    this.root = root;
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without attaching the view;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(LayoutIds.headerRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ResourceIds.headerIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the title is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.headerTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new HeaderRowBinding((ConstraintLayout) rootView, iconView, container, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
