/*
 * Wraps a caption layout whose root is a ConstraintLayout holding one TextView: bind() finds that
 * TextView by the shared label ID and casts the root, while inflate() builds the caption layout
 * and then hands its root to bind().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class CaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  private CaptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption) {
    this.rootView = rootView;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionBinding bind(@NonNull View rootView) {
    // The lookup searches only views below the root, so the root itself can never match the label
    // ID.
    TextView caption = ViewBindings.findChildViewById(rootView, ResIdsMain.label);
    if (caption == null) {
      // A missing label throws NullPointerException, and its message ends with the full resource
      // name that getResourceName gives for the label ID.
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.label)));
    }
    // The root is cast only after the label was found, so a root that is not a ConstraintLayout
    // throws ClassCastException at this point.
    return new CaptionBinding((ConstraintLayout) rootView, caption);
  }

  @NonNull
  public static CaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the inflater size the new root from the parent's layout
    // params without attaching it. The root is added below only when asked, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
