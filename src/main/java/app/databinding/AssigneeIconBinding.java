/*
 * Wraps the assignee_icon layout so callers reach its image and initials views as typed fields
 * instead of finding them by id. inflate builds the view tree and hands it to bind, which resolves
 * both children and either returns the binding or throws naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;

/**
 * Binding for the assignee_icon layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class AssigneeIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView initialsText;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private AssigneeIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage, @NonNull TextView initialsText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.initialsText = initialsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssigneeIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done below,
    // and true needs a non-null parent.
    View root = inflater.inflate(R.layout.assignee_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssigneeIconBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.initials_text;
      TextView initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new AssigneeIconBinding((FrameLayout) rootView, iconImage, initialsText);
    }
    // Example: if icon_image is found but initials_text is not, id still holds R.id.initials_text
    // at the break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
