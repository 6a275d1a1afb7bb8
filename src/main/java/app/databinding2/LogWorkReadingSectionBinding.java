/*
 * Wraps an already inflated LinearLayout section that holds a text input layout, its edit field
 * and a units label, and exposes them as non-null typed fields. bind is the only way to create an
 * instance. It finds the three children under the given root in a fixed order and stops at the
 * first missing one to report its resource name. Otherwise it casts the root and calls the private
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
 * Binding for the meter reading section of the log work form, included in compose_row as footerSection.
 */
public final class LogWorkReadingSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutReading;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputReading;

  @NonNull
  public final android.widget.TextView readingUnits;

  /**
   * Arguments are positional, so the order bind passes its lookups in must match this signature.
   */
  private LogWorkReadingSectionBinding(@NonNull LinearLayout rootView, @NonNull com.google.android.material.textfield.TextInputLayout inputLayoutReading, @NonNull com.google.android.material.textfield.TextInputEditText inputReading, @NonNull android.widget.TextView readingUnits) {
    this.rootView = rootView;
    this.inputLayoutReading = inputLayoutReading;
    this.inputReading = inputReading;
    this.readingUnits = readingUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogWorkReadingSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // If inputLayoutReading is missing, inputReading and readingUnits are never looked up. The
    // error names only the first missing ID, in the order layout, edit field, units.
    missingId: {
      id = R.id.inputLayoutReading;
      com.google.android.material.textfield.TextInputLayout inputLayoutReading = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutReading == null) {
        break missingId;
      }

      id = R.id.inputReading;
      com.google.android.material.textfield.TextInputEditText inputReading = ViewBindings.findChildViewById(rootView, id);
      if (inputReading == null) {
        break missingId;
      }

      id = R.id.readingUnits;
      android.widget.TextView readingUnits = ViewBindings.findChildViewById(rootView, id);
      if (readingUnits == null) {
        break missingId;
      }

      return new LogWorkReadingSectionBinding((LinearLayout) rootView, inputLayoutReading, inputReading, readingUnits);
    }
    // getResourceName turns the numeric ID that failed into its full resource name for the
    // message. This runs only after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
