/*
 * Gives typed access to the stock_edit form. inflate creates the views and passes the root to
 * bind. bind finds the aisle, row, bin and quantity inputs, the help text and the progress bar
 * frame by id. It either returns a binding holding all six or throws naming the first id it could
 * not find, and getRoot returns the ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;
import fiix.views.FloatingLabelEditText;

/**
 * Binding for the stock_edit layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class StockEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingLabelEditText aisleInput;

  @NonNull
  public final FloatingLabelEditText rowInput;

  @NonNull
  public final FloatingLabelEditText binInput;

  @NonNull
  public final FloatingLabelEditText stockQuantityInput;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final FrameLayout stockProgressBar;

  /**
   * Private, so instances come only from bind, where each argument has passed its null check.
   */
  private StockEditBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingLabelEditText aisleInput, @NonNull FloatingLabelEditText rowInput, @NonNull FloatingLabelEditText binInput, @NonNull FloatingLabelEditText stockQuantityInput, @NonNull TextView helpText, @NonNull FrameLayout stockProgressBar) {
    this.rootView = rootView;
    this.aisleInput = aisleInput;
    this.rowInput = rowInput;
    this.binInput = binInput;
    this.stockQuantityInput = stockQuantityInput;
    this.helpText = helpText;
    this.stockProgressBar = stockProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, parent (which may be null) only shapes the root's layout params,
    // and the root stays unattached.
    View root = inflater.inflate(R.layout.stock_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookup order is aisle, row, bin, quantity, help text, progress bar. The first missing view
    // in that order is the id reported, even when later ones are missing too.
    missingId: {
      id = R.id.aisle_input;
      // A view with this id that is not a FloatingLabelEditText fails with ClassCastException
      // here, not with the missing-view error.
      FloatingLabelEditText aisleInput = ViewBindings.findChildViewById(rootView, id);
      if (aisleInput == null) {
        break missingId;
      }

      id = R.id.row_input;
      FloatingLabelEditText rowInput = ViewBindings.findChildViewById(rootView, id);
      if (rowInput == null) {
        break missingId;
      }

      id = R.id.bin_input;
      FloatingLabelEditText binInput = ViewBindings.findChildViewById(rootView, id);
      if (binInput == null) {
        break missingId;
      }

      id = R.id.stock_quantity_input;
      FloatingLabelEditText stockQuantityInput = ViewBindings.findChildViewById(rootView, id);
      if (stockQuantityInput == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.stock_progress_bar;
      FrameLayout stockProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stockProgressBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root fails here after all lookups succeed.
      return new StockEditBinding((ConstraintLayout) rootView, aisleInput, rowInput, binInput, stockQuantityInput, helpText, stockProgressBar);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
