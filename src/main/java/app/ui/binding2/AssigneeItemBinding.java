package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.assets.ResourceIds;
import fiix.tech.widget.AssigneeIconView;

/**
 * Binds the assignee row that ListItemBinding pulls in. There is no inflate method; this binding
 * is reached only through bind on a view that already exists.
 */
public final class AssigneeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AssigneeIconView assigneeIcon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView roleText;

  private AssigneeItemBinding(@NonNull ConstraintLayout root,
      @NonNull AssigneeIconView assigneeIcon, @NonNull ImageView avatar,
      @NonNull TextView nameText, @NonNull ConstraintLayout content, @NonNull View separator,
      @NonNull TextView roleText) {
    this.root = root;
    this.assigneeIcon = assigneeIcon;
    this.avatar = avatar;
    this.nameText = nameText;
    this.content = content;
    this.separator = separator;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The root passed in must be a ConstraintLayout; otherwise the cast for content throws
   * ClassCastException after the first three lookups have succeeded.
   */
  @NonNull
  public static AssigneeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = ResourceIds.assigneeIcon;
      AssigneeIconView assigneeIcon = ViewBindings.findChildViewById(rootView, id);
      if (assigneeIcon == null) {
        break missingId;
      }

      id = ResourceIds.assigneeAvatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // nameText is looked up with ResourceIds.hint, the same id DetailFormBinding uses for a view
      // of its own, so an error here names hint, not nameText.
      id = ResourceIds.hint;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // content is the root view itself, not a child, so it cannot be missing and has no id to
      // report.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ResourceIds.assigneeSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.roleText;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      return new AssigneeItemBinding((ConstraintLayout) rootView, assigneeIcon, avatar, nameText,
          content, separator, roleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The assignedRelationshipText view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getAssignedRelationshipText() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assignedRelationshipText);
  }

  /** The assigneeIdText view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getAssigneeIdText() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assigneeIdText);
  }

  /** The assigneeImage view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public fiix.tech.widget.AssigneeIconView getAssigneeImage() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assigneeImage);
  }

  /** The clickArea view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getClickArea() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.clickArea);
  }

  /** The statusColor view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getStatusColor() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.statusColor);
  }
}
