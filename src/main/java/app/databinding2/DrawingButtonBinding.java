/*
 * Binds the drawing_button layout: an AppCompatButton, a divider View, a DrawingView and a
 * TextView inside a ConstraintLayout root. Callers either go through inflate, which builds the
 * layout and forwards its root to bind, or call bind on an existing tree. Both paths return the
 * same set of public final references. bind throws NullPointerException naming the first required
 * id that is absent from the tree.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import fiix.views.DrawingView;

public final class DrawingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final View dividerView;

  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final TextView labelView;

  private DrawingButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull View dividerView, @NonNull DrawingView drawingView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.button = button;
    this.dividerView = dividerView;
    this.drawingView = drawingView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root itself; the optional attach is done by hand
    // afterwards, so bind always receives the drawing_button root.
    View root = inflater.inflate(LayoutIds.drawing_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawingButtonBinding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its resource id for the exception below.
    int id;
    // For example, if the button and the divider are found but no descendant has the
    // drawing_button_canvas id, the break leaves id at that value. The label is then never
    // searched for, and the message carries that id's resource name.
    missingId: {
      id = ViewIds.drawing_button_action;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.drawing_button_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.drawing_button_canvas;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = ViewIds.drawing_button_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even when
      // all four children exist.
      return new DrawingButtonBinding((ConstraintLayout) rootView, button, dividerView, drawingView,
          labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
