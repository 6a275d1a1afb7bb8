/*
 * Binds a form whose root is a ScrollView, made of seven TextInputEditText fields, seven
 * TextInputLayouts and one error TextView. bind checks all fifteen required children in a fixed
 * order, stops at the first absent one, and stores the found views in public final fields; inflate
 * builds the form_scroll layout and delegates to bind. Eight further getters do not touch those
 * fields. Each one walks the current root again on every call, using ids from a separate R class,
 * so it reflects the tree as it is at call time.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FormScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * The only plain TextView among the bound views; every other field holds a TextInputEditText or
   * a TextInputLayout.
   */
  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputLayout zipLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found under the root before it is stored.
   */
  private FormScrollBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull TextView errorView,
      @NonNull TextInputLayout noteLayout, @NonNull TextInputEditText noteInput,
      @NonNull TextInputEditText addressInput, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputEditText cityInput, @NonNull TextInputLayout cityLayout,
      @NonNull TextInputEditText zipInput, @NonNull TextInputLayout zipLayout) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.errorView = errorView;
    this.noteLayout = noteLayout;
    this.noteInput = noteInput;
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.cityInput = cityInput;
    this.cityLayout = cityLayout;
    this.zipInput = zipInput;
    this.zipLayout = zipLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the form's ScrollView rather than parent, which the cast in bind
    // relies on. A true attachToParent with a null parent throws on addView before bind runs.
    View root = inflater.inflate(LayoutIds.form_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its resource id for the exception below.
    int id;
    // The lookups run in the order written. noteLayout is checked before noteInput, while every
    // other pair checks the input first. This order decides which id is reported when several are
    // absent: with both note views gone, the message names form_note_layout, not form_note_input.
    missingId: {
      id = ViewIds.form_name_input;
      // findChildViewById is generic, so a view that carries this id but is not a
      // TextInputEditText fails with ClassCastException at this assignment instead of reaching the
      // missing-view path.
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.form_name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = ViewIds.form_email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.form_email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.form_phone_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.form_phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ViewIds.form_error;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.form_note_layout;
      TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = ViewIds.form_note_input;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = ViewIds.form_address_input;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = ViewIds.form_address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = ViewIds.form_city_input;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = ViewIds.form_city_layout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = ViewIds.form_zip_input;
      TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = ViewIds.form_zip_layout;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Apart from the root
      // they use only three types, so swapping two views of the same type would still compile and
      // would store the wrong view in a field.
      return new FormScrollBinding((ScrollView) rootView, nameInput, nameLayout, emailInput,
          emailLayout, phoneInput, phoneLayout, errorView, noteLayout, noteInput, addressInput,
          addressLayout, cityInput, cityLayout, zipInput, zipLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The assetsInput view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getAssetsInput() {
    // Nothing here is checked at bind time. Whether the view exists is decided only when this
    // getter runs, and each call repeats the walk from getRoot(), so callers that use it often may
    // keep the result.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assetsInput);
  }

  /** The assignedInput view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getAssignedInput() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assignedInput);
  }

  /** The descriptionInput view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getDescriptionInput() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.descriptionInput);
  }

  /** The estimatedTimeInput view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getEstimatedTimeInput() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.estimatedTimeInput);
  }

  /** The suggestedStartDateInput view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getSuggestedStartDateInput() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.suggestedStartDateInput);
  }

  /** The typeInput view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getTypeInput() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.typeInput);
  }

  /** The unitsInput view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getUnitsInput() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.unitsInput);
  }

  /** The descriptionLayout view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputLayout getDescriptionLayout() {
    // The only TextInputLayout among the extra getters; like the others, it depends on the ids of
    // that separate R class matching the inflated tree.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.descriptionLayout);
  }
}
