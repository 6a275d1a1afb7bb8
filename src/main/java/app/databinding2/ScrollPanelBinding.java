/*
 * Binds a scroll panel layout whose root is a ScrollView rather than a ConstraintLayout. inflate
 * creates it from LayoutIds.scrollPanel, and bind requires four images and five texts, interleaved
 * in a fixed order, throwing on the first one absent. Five more views (business image and name,
 * contact email, name and phone) are not fields; their getters search the root each time they are
 * called.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollPanelBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot() returns that type, and bind's final cast requires it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  private ScrollPanelBinding(@NonNull ScrollView rootView, @NonNull ImageView firstImage,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull ImageView secondImage, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull ImageView sixthImage,
      @NonNull ImageView seventhImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondImage = secondImage;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
  }

  /**
   * Covariant return: callers get the ScrollView directly without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the ScrollView and not parent; a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(LayoutIds.scrollPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress, so any early exit reports the view that failed, checked in
    // order from firstImage to seventhImage.
    missingId: {
      id = ViewIds.panelFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.panelFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.panelSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.panelSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.panelThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.panelFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.panelFifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ViewIds.panelSixthImage;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = ViewIds.panelSeventhImage;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nine lookups pass; a root of another type then
      // throws ClassCastException.
      return new ScrollPanelBinding((ScrollView) rootView, firstImage, firstText, secondText,
          secondImage, thirdText, fourthText, fifthText, sixthImage, seventhImage);
    }
    // For example, if only the view under ViewIds.panelFourthText is absent, the five lookups
    // before it pass and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The businessImage view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getBusinessImage() {
    // Nothing checks the result, unlike the views required in bind; the id comes from the R class,
    // and the result is cast to ImageView at the return.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.businessImage);
  }

  /** The businessName view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getBusinessName() {
    // A view of a class other than TextView under this id throws ClassCastException at the return.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.businessName);
  }

  /** The contactEmail view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getContactEmail() {
    // The search starts at the ScrollView root, so each call walks the tree again; callers using
    // the view repeatedly can keep the result.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.contactEmail);
  }

  /** The contactName view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getContactName() {
    // Relies on the layout containing this id, because no missing-view error is raised here the
    // way bind raises one.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.contactName);
  }

  /** The contactPhone view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getContactPhone() {
    // Like the other contact getters, the id comes from the R class rather than ViewIds, so
    // renaming the view in the layout changes only that reference.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.contactPhone);
  }
}
