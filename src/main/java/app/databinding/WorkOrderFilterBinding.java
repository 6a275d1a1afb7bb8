/*
 * Wraps the work_order_filter layout: six due-date checkbox rows and an apply button. Each row is
 * an included item_checkbox layout, so bind first finds the included root by its include id and
 * then hands it to ItemCheckboxBinding.bind, which finds the checkbox inside. The binding is
 * returned only when all seven are resolved; otherwise the first missing id is reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;

/**
 * Binding for the work_order_filter layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class WorkOrderFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested bindings; the CheckBox itself is reached as itemNoDueDate.checkboxItem.
   */
  @NonNull
  public final ItemCheckboxBinding itemNoDueDate;

  @NonNull
  public final ItemCheckboxBinding itemOverdue;

  @NonNull
  public final ItemCheckboxBinding itemToday;

  @NonNull
  public final ItemCheckboxBinding itemTomorrow;

  @NonNull
  public final ItemCheckboxBinding itemNext7Days;

  @NonNull
  public final ItemCheckboxBinding itemNext30Days;

  @NonNull
  public final Button applyButton;

  /**
   * Called only from bind, once every row binding and the button exist.
   */
  private WorkOrderFilterBinding(@NonNull LinearLayout rootView, @NonNull ItemCheckboxBinding itemNoDueDate, @NonNull ItemCheckboxBinding itemOverdue, @NonNull ItemCheckboxBinding itemToday, @NonNull ItemCheckboxBinding itemTomorrow, @NonNull ItemCheckboxBinding itemNext7Days, @NonNull ItemCheckboxBinding itemNext30Days, @NonNull Button applyButton) {
    this.rootView = rootView;
    this.itemNoDueDate = itemNoDueDate;
    this.itemOverdue = itemOverdue;
    this.itemToday = itemToday;
    this.itemTomorrow = itemTomorrow;
    this.itemNext7Days = itemNext7Days;
    this.itemNext30Days = itemNext30Days;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the parent only lends layout params; the view is added below on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.work_order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.item_no_due_date;
      // Found by the include's id; this is the included layout's root view, not the checkbox.
      View itemNoDueDateView = ViewBindings.findChildViewById(rootView, id);
      if (itemNoDueDateView == null) {
        break missingId;
      }
      // If the included view lacks checkbox_item, this inner bind throws its own
      // NullPointerException naming checkbox_item rather than item_no_due_date, and a root that is
      // not a FrameLayout throws ClassCastException.
      ItemCheckboxBinding itemNoDueDate = ItemCheckboxBinding.bind(itemNoDueDateView);

      id = R.id.item_overdue;
      View itemOverdueView = ViewBindings.findChildViewById(rootView, id);
      if (itemOverdueView == null) {
        break missingId;
      }
      ItemCheckboxBinding itemOverdue = ItemCheckboxBinding.bind(itemOverdueView);

      id = R.id.item_today;
      View itemTodayView = ViewBindings.findChildViewById(rootView, id);
      if (itemTodayView == null) {
        break missingId;
      }
      ItemCheckboxBinding itemToday = ItemCheckboxBinding.bind(itemTodayView);

      id = R.id.item_tomorrow;
      View itemTomorrowView = ViewBindings.findChildViewById(rootView, id);
      if (itemTomorrowView == null) {
        break missingId;
      }
      ItemCheckboxBinding itemTomorrow = ItemCheckboxBinding.bind(itemTomorrowView);

      id = R.id.item_next_7_days;
      View itemNext7DaysView = ViewBindings.findChildViewById(rootView, id);
      if (itemNext7DaysView == null) {
        break missingId;
      }
      ItemCheckboxBinding itemNext7Days = ItemCheckboxBinding.bind(itemNext7DaysView);

      id = R.id.item_next_30_days;
      View itemNext30DaysView = ViewBindings.findChildViewById(rootView, id);
      if (itemNext30DaysView == null) {
        break missingId;
      }
      ItemCheckboxBinding itemNext30Days = ItemCheckboxBinding.bind(itemNext30DaysView);

      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WorkOrderFilterBinding((LinearLayout) rootView, itemNoDueDate, itemOverdue, itemToday, itemTomorrow, itemNext7Days, itemNext30Days, applyButton);
    }
    // Example: if item_no_due_date through item_tomorrow are found but item_next_7_days is not, id
    // is R.id.item_next_7_days here and the message names it; the four row bindings already made
    // are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
