package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;

/**
 * Binding for the item_checkbox layout, which other layouts include; it has no inflate, so callers
 * bind a view that is already inflated.
 */
public final class ItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkboxItem;

  private ItemCheckboxBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkboxItem) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckboxBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.checkbox_item;
      CheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      return new ItemCheckboxBinding((FrameLayout) rootView, checkboxItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
