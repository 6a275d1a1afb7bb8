/*
 * Binds the item card layout: a ConstraintLayout root holding title, subtitle and value texts, a
 * plain View, an image and a constraint Group. inflate creates the layout from LayoutIds.itemCard
 * without attaching it, attaches it on request, and delegates to bind. bind checks six children in
 * sequence and builds the binding only when all exist. The root is stored twice, as the private
 * root and as the public container. A further Group is not needed for binding and is fetched on
 * demand.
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
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.assets.LayoutIds;
import fiix.tech.assets.ResourceIds;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Group groupView;

  private ItemCardBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull ConstraintLayout container, @NonNull TextView subtitleView,
      @NonNull TextView valueView, @NonNull View dividerView, @NonNull ImageView iconView,
      @NonNull Group groupView) {
    this.root = root;
    this.titleView = titleView;
    this.container = container;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.groupView = groupView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.itemCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ResourceIds.title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Cast after the title check and before the rest, so a root of the wrong type that has a
      // title child throws ClassCastException at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.subtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The field is filled from the date id, so edits to that id in the layout affect valueView.
      id = ResourceIds.date;
      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Filled from ResourceIds.MOVE_BUTTON and kept as a plain View, so any widget class under
      // that id is accepted.
      id = ResourceIds.MOVE_BUTTON;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.badge;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.rowGroup;
      // A view of another class under rowGroup fails this cast with ClassCastException rather than
      // the missing-view message.
      Group groupView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      return new ItemCardBinding((ConstraintLayout) rootView, titleView, container, subtitleView,
          valueView, dividerView, iconView, groupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The subAssetsGroup view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.Group getSubAssetsGroup() {
    // bind never checks this id, so a layout without it still binds. The Group type comes from the
    // generic lookup's inferred return type, not an explicit cast.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.subAssetsGroup);
  }
}
