/*
 * Binds the layout that inflate loads: a ConstraintLayout root holding dividers, a frame
 * container, a scroll view, a summary label and six included rows, each wrapped in its own row
 * binding. inflate builds the view tree and passes it to bind. bind walks the ids in a fixed order
 * and binds each nested row as soon as that row is found. The resulting binding exposes plain
 * views and row bindings as final fields, and root and getRoot both refer to the view given to
 * bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.R;

public final class ScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the icon_row child; its own fields give the left icon, right icon and label.
   */
  @NonNull
  public final IconRowBinding iconRow;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View separator;

  @NonNull
  public final TitleRowBinding titleRow;

  @NonNull
  public final View dividerBottom;

  /**
   * Same object as rootView, exposed as a public field; bind sets it from the cast root rather
   * than from a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StatusRowBinding statusRow;

  @NonNull
  public final View footer;

  @NonNull
  public final AssigneeRowBinding assigneeRow;

  @NonNull
  public final PriorityRowBinding priorityRow;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DetailRowBinding detailRow;

  @NonNull
  public final TextView summary;

  private ScreenBinding(@NonNull ConstraintLayout rootView, @NonNull IconRowBinding iconRow,
      @NonNull View divider, @NonNull FrameLayout container, @NonNull View separator,
      @NonNull TitleRowBinding titleRow, @NonNull View dividerBottom,
      @NonNull ConstraintLayout root, @NonNull StatusRowBinding statusRow, @NonNull View footer,
      @NonNull AssigneeRowBinding assigneeRow, @NonNull PriorityRowBinding priorityRow,
      @NonNull ScrollView scrollView, @NonNull DetailRowBinding detailRow,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.iconRow = iconRow;
    this.divider = divider;
    this.container = container;
    this.separator = separator;
    this.titleRow = titleRow;
    this.dividerBottom = dividerBottom;
    this.root = root;
    this.statusRow = statusRow;
    this.footer = footer;
    this.assigneeRow = assigneeRow;
    this.priorityRow = priorityRow;
    this.scrollView = scrollView;
    this.detailRow = detailRow;
    this.summary = summary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then adds it to
   * parent by hand. parent must be non-null when attachToParent is true; when it is false, parent
   * only supplies layout params.
   */
  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_dialog_bottom_fiixy_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.icon_row;
      View iconRow = ViewBindings.findChildViewById(rootView, id);
      if (iconRow == null) {
        break missingId;
      }
      // A nested bind throws its own NullPointerException for a missing inner child. That
      // exception leaves this method directly, so the message names the inner id and the remaining
      // screen ids are never checked.
      IconRowBinding binding_iconRow = IconRowBinding.bind(iconRow);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fiixy_quick_actions_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_row;
      View titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }
      TitleRowBinding binding_titleRow = TitleRowBinding.bind(titleRow);

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Cast without a lookup, so the root itself must be a ConstraintLayout; a wrong type throws
      // ClassCastException here, before status_row is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.status_row;
      View statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }
      StatusRowBinding binding_statusRow = StatusRowBinding.bind(statusRow);

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.assignee_row;
      View assigneeRow = ViewBindings.findChildViewById(rootView, id);
      if (assigneeRow == null) {
        break missingId;
      }
      AssigneeRowBinding binding_assigneeRow = AssigneeRowBinding.bind(assigneeRow);

      id = R.id.priority_row;
      View priorityRow = ViewBindings.findChildViewById(rootView, id);
      if (priorityRow == null) {
        break missingId;
      }
      PriorityRowBinding binding_priorityRow = PriorityRowBinding.bind(priorityRow);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.detail_row;
      View detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }
      DetailRowBinding binding_detailRow = DetailRowBinding.bind(detailRow);

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Both rootView and root get the same object, and the row fields receive the nested bindings
      // rather than the raw row views.
      return new ScreenBinding((ConstraintLayout) rootView, binding_iconRow, divider, container,
          separator, binding_titleRow, dividerBottom, root, binding_statusRow, footer,
          binding_assigneeRow, binding_priorityRow, scrollView, binding_detailRow, summary);
    }
    // Example: if scroll_view is missing, id still holds R.id.scroll_view at the break and the
    // message reports that name, even though detail_row and summary were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
