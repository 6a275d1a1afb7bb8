/*
 * Wraps the inflated item_meter_reading row and exposes its name, value and date texts as fields.
 * inflate inflates without attaching, adds the root to the parent when asked, and passes the root
 * to bind. bind checks the three TextViews in a fixed order before building the instance.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;

/**
 * Binding for the item_meter_reading layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class ItemMeterReadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView dateText;

  private ItemMeterReadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText, @NonNull TextView valueText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueText = valueText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeterReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the row's own root. Attaching, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_meter_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeterReadingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Because id is assigned before each lookup, a break leaves it on the first absent view. If
      // name_text exists but value_text does not, the exception names value_text and date_text is
      // never searched.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMeterReadingBinding((ConstraintLayout) rootView, nameText, valueText, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
