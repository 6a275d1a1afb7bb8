/*
 * Binds the views of a list row whose root is a LinearLayout and which contains an embedded
 * assignee row with a binding of its own. inflate builds the layout from Layouts.listItem and
 * passes its root to bind. bind finds the embedded row, binds it through AssigneeItemBinding.bind,
 * then checks this row's own text views and divider. Any missing view stops binding with a
 * NullPointerException that names its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.assets.Layouts;
import fiix.tech.assets.ResourceIds;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Holds a whole child binding rather than a view, so the embedded row's views are reached
   * through it, as in assigneeItem.nameText.
   */
  @NonNull
  public final AssigneeItemBinding assigneeItem;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View divider;

  private ListItemBinding(@NonNull LinearLayout root, @NonNull AssigneeItemBinding assigneeItem,
      @NonNull TextView nameText, @NonNull TextView detailText, @NonNull View divider) {
    this.root = root;
    this.assigneeItem = assigneeItem;
    this.nameText = nameText;
    this.detailText = detailText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.listItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = ResourceIds.assigneeItem;
      View assigneeItem = ViewBindings.findChildViewById(rootView, id);
      if (assigneeItem == null) {
        break missingId;
      }
      // The nested bind runs before this row's remaining lookups, so a view missing inside the
      // embedded row is reported by AssigneeItemBinding's own exception before itemNameText is
      // ever checked.
      AssigneeItemBinding binding_assigneeItem = AssigneeItemBinding.bind(assigneeItem);

      id = ResourceIds.itemNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.itemDetailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.itemDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // These nameText and detailText come from the item ids and are separate from the embedded
      // row's nameText.
      return new ListItemBinding((LinearLayout) rootView, binding_assigneeItem, nameText,
          detailText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The workorderFooter view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getWorkorderFooter() {
    // bind does not check this view. The search starts below getRoot() and so also covers the
    // views of the embedded row.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.workorderFooter);
  }

  /** The workorderHeader view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getWorkorderHeader() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.workorderHeader);
  }

  /** The workorderHeaderBorder view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getWorkorderHeaderBorder() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.workorderHeaderBorder);
  }
}
