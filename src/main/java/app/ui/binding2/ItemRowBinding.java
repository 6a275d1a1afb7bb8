/*
 * Binds the item row layout: nine required children (title, icon, subtitle, photo, date, divider,
 * badge, a Group and a value text) plus the ConstraintLayout root, which doubles as container.
 * inflate creates the tree from LayoutIds.itemRow without attaching it, attaches it when asked,
 * and calls bind. bind checks the children in a fixed order, casts the root between the icon and
 * subtitle lookups, and throws a NullPointerException naming the first missing id. Three more
 * views are not required for binding and are fetched through getters instead.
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

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  /**
   * Same object as the root; bind assigns both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final Group groupView;

  @NonNull
  public final TextView valueView;

  /**
   * There are three ImageView and four TextView parameters. A positional swap in the call from
   * bind compiles but wires the wrong child, for example photo into icon.
   */
  private ItemRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull ConstraintLayout container,
      @NonNull TextView subtitleView, @NonNull ImageView photoView, @NonNull TextView dateView,
      @NonNull View dividerView, @NonNull ImageView badgeView, @NonNull Group groupView,
      @NonNull TextView valueView) {
    this.root = root;
    this.titleView = titleView;
    this.iconView = iconView;
    this.container = container;
    this.subtitleView = subtitleView;
    this.photoView = photoView;
    this.dateView = dateView;
    this.dividerView = dividerView;
    this.badgeView = badgeView;
    this.groupView = groupView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching the view; attaching needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.itemRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ResourceIds.title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, once title and icon
      // have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.subtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.photo;
      ImageView photoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = ResourceIds.date;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      // Kept as a plain View, so this step fails only when the id is absent.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.badge;
      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ResourceIds.rowGroup;
      Group groupView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = ResourceIds.value;
      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, not the order of the lookups above.
      return new ItemRowBinding((ConstraintLayout) rootView, titleView, iconView, container,
          subtitleView, photoView, dateView, dividerView, badgeView, groupView, valueView);
    }
    // id holds the last value assigned before the break, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The state view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getState() {
    // bind never requires this id. If the view under state is not an ImageView, calling this
    // getter throws ClassCastException.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.state);
  }

  /** The subAssetsButton view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getSubAssetsButton() {
    // Returned as a plain View, so the type of whatever sits under subAssetsButton cannot make
    // this getter throw.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.subAssetsButton);
  }

  /** The subAssetsGroup view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.Group getSubAssetsGroup() {
    // Not checked by bind, so the layout binds whether or not this Group exists.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.subAssetsGroup);
  }
}
