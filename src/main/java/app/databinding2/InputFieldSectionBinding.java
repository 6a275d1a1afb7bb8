/*
 * Binds the children of an input-field section that is already inflated. There is no inflate
 * method, so bind is the only way in; NestedLayoutBinding uses it that way for its included
 * section. bind checks five children in order, throws naming the first one missing, and otherwise
 * casts the root to ConstraintLayout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.ViewIds;

public final class InputFieldSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The text-input wrapper. inputEdit is looked up separately under the same root, not through
   * this layout.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView helperText;

  private InputFieldSectionBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputEdit,
      @NonNull ImageView iconView, @NonNull TextView labelText, @NonNull TextView helperText) {
    this.root = root;
    this.inputLayout = inputLayout;
    this.inputEdit = inputEdit;
    this.iconView = iconView;
    this.labelText = labelText;
    this.helperText = helperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputFieldSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception after the block names the child that
    // failed first.
    missingId: {
      id = ViewIds.inputFieldLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This id comes from the R class rather than from ViewIds like the other four lookups. It is
      // handled the same way: a null result breaks out and is reported by that resource's name.
      id = fiix.tech.R.id.txtSwipeReading;
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ViewIds.inputFieldIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.inputFieldLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.inputFieldHelper;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      return new InputFieldSectionBinding((ConstraintLayout) rootView, inputLayout, inputEdit, iconView,
          labelText, helperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
