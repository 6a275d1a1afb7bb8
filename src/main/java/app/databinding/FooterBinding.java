/*
 * Binds a footer made of a LinearLayout root and one TextView found by the footer label ID. No
 * inflate() is provided, so callers must pass an already inflated root to bind().
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.ResIdsMain;

public final class FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  private FooterBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // Only views below the root are searched, so the label must be a descendant of the
    // LinearLayout.
    TextView label = ViewBindings.findChildViewById(rootView, ResIdsMain.footerLabel);
    if (label == null) {
      // The exception message appends the full resource name of the footer label ID to a fixed
      // prefix.
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.footerLabel)));
    }
    // A root that is not a LinearLayout throws ClassCastException here, after the label lookup has
    // succeeded.
    return new FooterBinding((LinearLayout) rootView, label);
  }
}
