/*
 * Wraps an already inflated LinearLayout section and exposes its dropdown ComposeView and title
 * TextView as typed, non-null fields. Only bind creates an instance: it finds both children by ID
 * under the given root, then casts the root to LinearLayout and passes all three to the private
 * constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.R;

/**
 * Binding for the inspection section of the log work form, included in compose_row as detailSection.
 */
public final class LogWorkDetailSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView dropDownMenu;

  @NonNull
  public final android.widget.TextView titleText;

  private LogWorkDetailSectionBinding(@NonNull LinearLayout rootView, @NonNull androidx.compose.ui.platform.ComposeView dropDownMenu, @NonNull android.widget.TextView titleText) {
    this.rootView = rootView;
    this.dropDownMenu = dropDownMenu;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogWorkDetailSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // Reaching the end of this labeled block means a lookup failed and id still holds that ID. The
    // dropdown is checked before the title, so if both are missing only the dropdown's ID is
    // reported.
    missingId: {
      id = R.id.dropDownMenu;
      androidx.compose.ui.platform.ComposeView dropDownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenu == null) {
        break missingId;
      }

      id = R.id.titleText;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the root is not a LinearLayout.
      return new LogWorkDetailSectionBinding((LinearLayout) rootView, dropDownMenu, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
