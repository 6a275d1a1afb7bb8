/*
 * Binds a text label layout: a ConstraintLayout root with one TextView found by the shared label
 * ID. bind() checks that view and then casts the root; inflate() builds the layout and delegates
 * to bind().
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

public final class TextLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the same label ID as CaptionBinding's caption, but only within this layout's own
   * root.
   */
  @NonNull
  public final TextView label;

  private TextLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLabelBinding bind(@NonNull View rootView) {
    // Searches only below the root, so a label ID on the root itself is not found and leads to the
    // NullPointerException below.
    TextView label = ViewBindings.findChildViewById(rootView, ResIdsMain.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.label)));
    }
    // A root that is not a ConstraintLayout throws ClassCastException once the label has been
    // found.
    return new TextLabelBinding((ConstraintLayout) rootView, label);
  }

  @NonNull
  public static TextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true it also
    // receives the root, so it must be non-null.
    View root = inflater.inflate(LayoutIds.text_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
