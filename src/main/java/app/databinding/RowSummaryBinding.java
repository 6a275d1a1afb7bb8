/*
 * Binds one summary row made of a ConstraintLayout root, an icon, a divider and title and value
 * text views. There is no inflate(); SectionsFormBinding calls bind() on five row views it has
 * already found, so each call sees only its own row's subtree. Lookups run in field order and
 * throw at the first missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.ResIdsMain;

public final class RowSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the row icon ID inside the row given to bind(), not across the whole screen.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private RowSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.icon = icon;
    this.divider = divider;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSummaryBinding bind(@NonNull View rootView) {
    // Only views below the given row root are searched, so each of the five rows in
    // SectionsFormBinding resolves its own icon.
    ImageView icon = ViewBindings.findChildViewById(rootView, ResIdsMain.rowIcon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.rowIcon)));
    }
    // The divider ID also appears in other layouts; scoping the search to this row keeps it from
    // picking up a neighbouring row's divider.
    View divider = ViewBindings.findChildViewById(rootView, ResIdsMain.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.divider)));
    }
    // The title comes before the value, so with both missing only the row title ID is reported.
    TextView titleText = ViewBindings.findChildViewById(rootView, ResIdsMain.rowTitle);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.rowTitle)));
    }
    // The value text view is checked last among the four children.
    TextView valueText = ViewBindings.findChildViewById(rootView, ResIdsMain.rowValue);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.rowValue)));
    }
    // Each row root must be a ConstraintLayout; another type throws ClassCastException here,
    // inside the nested call from SectionsFormBinding.
    return new RowSummaryBinding((ConstraintLayout) rootView, icon, divider, titleText, valueText);
  }
}
