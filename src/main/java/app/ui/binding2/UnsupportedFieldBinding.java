/*
 * Wraps the unsupported_field layout, whose whole tree is one TextView, so the binding holds only
 * that root and has no child lookups. inflate inflates without attaching, adds the root when
 * asked, and hands it to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import fiix.tech.R;

/**
 * Binding for the unsupported_field layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class UnsupportedFieldBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private UnsupportedFieldBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsupportedFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.unsupported_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsupportedFieldBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root must be a TextView, or this cast throws ClassCastException.
    return new UnsupportedFieldBinding((TextView) rootView);
  }
}
