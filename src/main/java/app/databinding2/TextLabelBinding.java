/*
 * Binds an already inflated ConstraintLayout whose one required child is an AppCompatTextView.
 * Only bind is provided, so inflation happens in the caller.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class TextLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelView;

  private TextLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLabelBinding bind(@NonNull View rootView) {
    int id = ViewIds.label_text;
    // A view found under label_text that is not an AppCompatTextView fails with ClassCastException
    // here, not with the missing-view exception.
    AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
    if (labelView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the child check, so a root without label_text reports the
    // missing id even when its type is also wrong.
    return new TextLabelBinding((ConstraintLayout) rootView, labelView);
  }
}
