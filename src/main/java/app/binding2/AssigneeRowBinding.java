/*
 * Binds a row whose ConstraintLayout root holds a guideline, an AssigneeIconView, two labels and a
 * status icon. The static bind looks up each child by id in a fixed order and stores them in final
 * fields. It returns a binding whose getRoot gives back the same root view it was handed. Callers
 * get the views only through bind, because the constructor is private.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.R;
import fiix.tech.widget.AssigneeIconView;

public final class AssigneeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AssigneeIconView assigneeIcon;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  private AssigneeRowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AssigneeIconView assigneeIcon, @NonNull TextView nameLabel,
      @NonNull ImageView statusIcon, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.assigneeIcon = assigneeIcon;
    this.nameLabel = nameLabel;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails fast: the first child id not found ends the lookup, so later ids are not checked. The
   * thrown NullPointerException names that id's resource; for example, a row lacking status_icon
   * reports R.id.status_icon even if status_label is also missing.
   */
  @NonNull
  public static AssigneeRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.assignee_icon;
      AssigneeIconView assigneeIcon = ViewBindings.findChildViewById(rootView, id);
      if (assigneeIcon == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The cast assumes the passed root is a ConstraintLayout; any other View type makes this
      // throw ClassCastException even when all five children exist.
      return new AssigneeRowBinding((ConstraintLayout) rootView, guideline, assigneeIcon, nameLabel,
          statusIcon, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
