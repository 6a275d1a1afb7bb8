/*
 * Holds typed references to the views of the assignee item layout, so callers read them as fields
 * instead of searching by id. inflate builds the view tree from LayoutIds.assigneeItem and hands
 * it to bind. bind looks up every required child in a fixed order, wraps the included status and
 * footer views in their own bindings, and passes everything to the private constructor. A binding
 * is therefore either complete or never built, because the first absent id makes bind throw. The
 * root must be a ConstraintLayout, and infoLayout is that same root object.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fiix.tech.widget.AssigneeIconView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import includedstatus.IncludedStatusBinding;

/**
 * Instances never change after construction: every field is final and is set once by the
 * constructor.
 */
public final class AssigneeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AssigneeIconView assigneeIcon;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView statusText;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final IncludedStatusBinding includedStatusBinding;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Built by FooterBinding.bind on the view with the footer id, which is looked up separately from
   * footerLayout and its own id.
   */
  @NonNull
  public final FooterBinding footerBinding;

  /**
   * Private, so the only way to get an instance is through bind, after all its lookups have
   * succeeded.
   */
  private AssigneeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull TextView nameText,
      @NonNull AssigneeIconView assigneeIcon, @NonNull TextView roleText,
      @NonNull View dividerTop, @NonNull View dividerMiddle, @NonNull View dividerBottom,
      @NonNull TextView statusText, @NonNull ConstraintLayout infoLayout,
      @NonNull IncludedStatusBinding includedStatusBinding, @NonNull TextView dateText,
      @NonNull LinearLayout actionsLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull FooterBinding footerBinding) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.assigneeIcon = assigneeIcon;
    this.roleText = roleText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.statusText = statusText;
    this.infoLayout = infoLayout;
    this.includedStatusBinding = includedStatusBinding;
    this.dateText = dateText;
    this.actionsLayout = actionsLayout;
    this.footerLayout = footerLayout;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssigneeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters only. Attaching by
    // hand below means bind always receives the inflated layout's own root and never the parent.
    View root = inflater.inflate(LayoutIds.assigneeItem, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssigneeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so on any early exit it still holds the id that failed.
    // Reaching the return at the end means every view was found.
    missingId: {
      id = ViewIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // nameText is filled from the titleText id, and roleText and statusText below come from the
      // subtitleText and captionText ids. Changing either name must keep these pairings.
      id = ViewIds.titleText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.assigneeIcon;
      AssigneeIconView assigneeIcon = ViewBindings.findChildViewById(rootView, id);
      if (assigneeIcon == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = ViewIds.topDivider;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.middleDivider;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = ViewIds.bottomDivider;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // A cast rather than a lookup. A root of another type throws ClassCastException here, but
      // only after the eight lookups above succeed, because a missing view earlier throws first.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      id = ViewIds.includedStatus;
      View includedStatus = ViewBindings.findChildViewById(rootView, id);
      if (includedStatus == null) {
        break missingId;
      }
      // IncludedStatusBinding.bind runs its own checks on the included view at this point, before
      // dateText and the later views are looked up.
      IncludedStatusBinding includedStatusBinding = IncludedStatusBinding.bind(includedStatus);

      id = ViewIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // FooterBinding.bind needs the footer view to be a ConstraintLayout with a messageText
      // child. Otherwise it throws its own exception naming messageText, not an id of this layout.
      FooterBinding footerBinding = FooterBinding.bind(footer);

      return new AssigneeItemBinding((ConstraintLayout) rootView, avatarImage, nameText,
          assigneeIcon, roleText, dividerTop, dividerMiddle, dividerBottom, statusText, infoLayout,
          includedStatusBinding, dateText, actionsLayout, footerLayout, footerBinding);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the first absent view in lookup order. For example, if only the dateText lookup fails,
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
