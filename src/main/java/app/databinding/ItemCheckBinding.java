/*
 * Binds a checkable row: a ConstraintLayout root holding a CheckBox and a divider view. bind()
 * casts the root first and stores it as the container field, then looks up the two children by ID
 * and throws at the first missing one. inflate() creates the item layout and passes it to bind().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class ItemCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so getRoot() and container return one
   * instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CheckBox checkBox;

  /**
   * A plain View, so any widget that carries the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private ItemCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CheckBox checkBox, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.checkBox = checkBox;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container view.
    ConstraintLayout container = (ConstraintLayout) rootView;
    // The root was cast before this line, so a wrong root type throws ClassCastException even when
    // the CheckBox is present.
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, ResIdsMain.checkBox);
    if (checkBox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.checkBox)));
    }
    // The divider ID recurs in other layouts, but the search is confined to this row's subtree, so
    // it cannot pick up a divider elsewhere on screen.
    View divider = ViewBindings.findChildViewById(rootView, ResIdsMain.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.divider)));
    }
    // The root is passed twice, once as the root and once as the container, after both children
    // have been found.
    return new ItemCheckBinding((ConstraintLayout) rootView, container, checkBox, divider);
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added to the parent only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
