/*
 * Binds an icon-and-title layout: a ConstraintLayout root holding a TextView and an ImageView,
 * found by the icon title and icon image IDs. bind() checks both children in order and casts the
 * root last; inflate() builds the icon text layout and delegates to bind().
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

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the icon title ID, not from the form title ID that FormScrollBinding uses for its
   * own title field.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  private IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Searches only below the root, and a missing title stops bind() before the image is looked
    // up.
    TextView title = ViewBindings.findChildViewById(rootView, ResIdsMain.iconTitle);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.iconTitle)));
    }
    // A view with this ID that is not an ImageView makes the assignment throw ClassCastException
    // rather than the missing-view error.
    ImageView icon = ViewBindings.findChildViewById(rootView, ResIdsMain.iconImage);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.iconImage)));
    }
    // The root must be a ConstraintLayout; otherwise this cast throws after both children were
    // found.
    return new IconTextBinding((ConstraintLayout) rootView, title, icon);
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
