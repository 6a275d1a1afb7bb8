/*
 * Wraps one inflated action card with typed references to its child views, so callers reach them
 * without repeated id lookups. Either inflate builds the layout and hands its root to bind, or
 * bind is called directly on an existing view. bind resolves each required child in a fixed order
 * and builds the nested footer binding for the progress row; only then does it construct the
 * immutable holder. If a required child is absent, bind stops at that child and throws an
 * exception naming its id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.FooterBinding;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Nested binding for the included row. FooterBinding.bind builds it from the view found under
   * the progress-row id, so that row's own children are reached through this object rather than
   * through fields of this class.
   */
  @NonNull
  public final FooterBinding progressRow;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Button actionButton;

  private ActionCardBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull ImageView iconView, @NonNull TextView subtitleText, @NonNull View dividerView,
      @NonNull ConstraintLayout contentLayout, @NonNull FooterBinding progressRow,
      @NonNull View dividerBottom, @NonNull TextView detailText, @NonNull Button actionButton) {
    this.root = root;
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.progressRow = progressRow;
    this.dividerBottom = dividerBottom;
    this.detailText = detailText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the card's own root instead of
    // parent, which is what bind needs, while parent still supplies layout parameters.
    View root = inflater.inflate(LayoutIds.actionCard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labeled block leaves
    // id naming the first child not found. For example, if the title exists but the icon does not,
    // the message names the icon's resource.
    missingId: {
      id = ViewIds.actionCardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.actionCardIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.actionCardSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.actionCardDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root view itself serves as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.actionCardProgressRow;
      View progressRow = ViewBindings.findChildViewById(rootView, id);
      if (progressRow == null) {
        break missingId;
      }
      FooterBinding binding_progressRow = FooterBinding.bind(progressRow);

      id = ViewIds.actionCardDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.actionCardDetail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.actionCardButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The same root view is passed both as the binding's root and as contentLayout, so those two
      // fields refer to one object.
      return new ActionCardBinding((ConstraintLayout) rootView, titleText, iconView, subtitleText,
          dividerView, contentLayout, binding_progressRow, dividerBottom, detailText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
