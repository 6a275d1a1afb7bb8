/*
 * Binds an already inflated ConstraintLayout holding two AppCompatRadioButtons with two Groups, a
 * Barrier, an ImageView and five TextViews. Only bind is offered, so the caller inflates the
 * layout elsewhere and passes its root view in. bind resolves eleven children in a fixed order,
 * stores them in public final fields, and throws NullPointerException naming the first one it does
 * not find.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class RadioOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views. They are found by id like any other
   * child, so they must sit in the tree under the root, and bind fails without them.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatRadioButton firstOption;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  /**
   * A Group applies visibility to the views it references inside the ConstraintLayout; which views
   * those are is set by the layout, not by this class.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final AppCompatRadioButton secondOption;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView footerView;

  private RadioOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView titleView, @NonNull AppCompatRadioButton firstOption,
      @NonNull ImageView iconView, @NonNull TextView subtitleView, @NonNull TextView captionView,
      @NonNull Group firstGroup, @NonNull TextView descriptionView,
      @NonNull AppCompatRadioButton secondOption, @NonNull Group secondGroup,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.titleView = titleView;
    this.firstOption = firstOption;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.firstGroup = firstGroup;
    this.descriptionView = descriptionView;
    this.secondOption = secondOption;
    this.secondGroup = secondGroup;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must already be the root of this radio layout, because bind neither
   * inflates nor attaches it. The cast to ConstraintLayout at the end throws ClassCastException
   * for any other root type.
   */
  @NonNull
  public static RadioOptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its resource id for the exception below.
    int id;
    missingId: {
      // The Barrier is checked first, so a root that has none of these ids reports radio_barrier
      // in the message.
      id = ViewIds.radio_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.radio_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A view under this id that is not an AppCompatRadioButton fails with ClassCastException at
      // this assignment, not with the missing-view exception below.
      id = ViewIds.radio_first_option;
      AppCompatRadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = ViewIds.radio_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.radio_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.radio_caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The first Group is looked up only after the icon, subtitle and caption, so if the Group
      // and the caption are both missing, the caption's id is the one reported.
      id = ViewIds.radio_first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = ViewIds.radio_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ViewIds.radio_second_option;
      AppCompatRadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = ViewIds.radio_second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = ViewIds.radio_footer;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters. Because several
      // arguments share a type (five TextViews, two radio buttons, two Groups), a swap among them
      // would still compile and would store the wrong view in a field.
      return new RadioOptionsBinding((ConstraintLayout) rootView, barrier, titleView, firstOption,
          iconView, subtitleView, captionView, firstGroup, descriptionView, secondOption,
          secondGroup, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
