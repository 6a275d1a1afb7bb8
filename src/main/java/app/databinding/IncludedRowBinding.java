/*
 * Wraps the included_row layout, giving typed access to its title, status, icon and button. bind
 * resolves the four children in order and returns a binding, or throws naming the first missing
 * id; inflate inflates the layout and then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;

/**
 * Binding for the included_row layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class IncludedRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView icon;

  /**
   * Typed only as View, so no widget type is required of the button id, and callers must cast to
   * use widget methods.
   */
  @NonNull
  public final View button;

  private IncludedRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView status, @NonNull ImageView icon, @NonNull View button) {
    this.rootView = rootView;
    this.title = title;
    this.status = status;
    this.icon = icon;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params, but the view is attached below and only on request; true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.included_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.button;
      // Any View subclass satisfies this lookup, unlike the typed ones above, where a view of the
      // wrong type throws ClassCastException at the assignment.
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, else ClassCastException.
      return new IncludedRowBinding((ConstraintLayout) rootView, title, status, icon, button);
    }
    // Example: with title and status found but no icon, id is R.id.icon here and button is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
