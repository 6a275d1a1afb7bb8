/*
 * Binds the card layout's views to typed fields. inflate creates the tree from LayoutIds.card, and
 * bind fills the fields by looking up each required child in turn, throwing at the first one
 * absent. The included status view is wrapped in an IncludedStatusBinding, and contentLayout is
 * the root itself rather than a child. The root must be a ConstraintLayout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import includedstatus.IncludedStatusBinding;

public final class CardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guideline;

  /**
   * Same object as getRoot(); bind fills it by casting rootView instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final IncludedStatusBinding includedStatusBinding;

  /**
   * bind fills this from the view with the dateText id, not an id named after the field.
   */
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View dividerView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView captionText, @NonNull IncludedStatusBinding includedStatusBinding,
      @NonNull TextView leftText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.includedStatusBinding = includedStatusBinding;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout parameters here. When attachToParent is true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // Each lookup first stores its id, so when the block is left early, the code after it reports
    // exactly the view that failed.
    missingId: {
      id = ViewIds.cardIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The titleText, subtitleText, topDivider and captionText ids are also used by
      // AssigneeItemBinding, so renaming one affects both bindings.
      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.topDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      // The lookup result is assigned to Guideline, so a view of another class under this id
      // throws ClassCastException instead of taking the missing-view path.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, once the five
      // lookups above have passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.includedStatus;
      View includedStatus = ViewBindings.findChildViewById(rootView, id);
      if (includedStatus == null) {
        break missingId;
      }
      // The included view's own checks in IncludedStatusBinding.bind run before the last two texts
      // are looked up.
      IncludedStatusBinding includedStatusBinding = IncludedStatusBinding.bind(includedStatus);

      id = ViewIds.dateText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = ViewIds.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new CardBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText,
          dividerView, guideline, contentLayout, captionText, includedStatusBinding, leftText,
          rightText);
    }
    // For example, if every view except the one under ViewIds.rightText is present, the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
