/*
 * Binds a form screen: a ScrollView root with a title, an icon and eight FloatingLabelEditText
 * inputs. bind() fetches each child by its own ID in the order the fields are declared, stops with
 * a NullPointerException at the first one that is absent, and casts the root last. inflate()
 * builds the form layout and delegates to bind(). All eleven fields are final and set once in the
 * private constructor, so a binding keeps pointing at the same views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;
import fiix.views.FloatingLabelEditText;

public final class FormScrollBinding implements ViewBinding {
  /**
   * A ScrollView takes a single direct child, so the title, icon and inputs sit inside a nested
   * container; the lookups still reach them because they search the whole subtree below the root.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by the form title ID, which differs from the title ID that IconTextBinding uses.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  /**
   * Each input is matched only by its own ID, so two IDs swapped in the layout would swap the
   * fields without any error.
   */
  @NonNull
  public final FloatingLabelEditText nameInput;

  @NonNull
  public final FloatingLabelEditText emailInput;

  @NonNull
  public final FloatingLabelEditText phoneInput;

  @NonNull
  public final FloatingLabelEditText addressInput;

  @NonNull
  public final FloatingLabelEditText cityInput;

  @NonNull
  public final FloatingLabelEditText stateInput;

  @NonNull
  public final FloatingLabelEditText zipInput;

  @NonNull
  public final FloatingLabelEditText notesInput;

  /**
   * Private so that instances come only from bind() or inflate(), which have already checked every
   * argument for null.
   */
  private FormScrollBinding(@NonNull ScrollView rootView, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull FloatingLabelEditText nameInput,
      @NonNull FloatingLabelEditText emailInput, @NonNull FloatingLabelEditText phoneInput,
      @NonNull FloatingLabelEditText addressInput, @NonNull FloatingLabelEditText cityInput,
      @NonNull FloatingLabelEditText stateInput, @NonNull FloatingLabelEditText zipInput,
      @NonNull FloatingLabelEditText notesInput) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.zipInput = zipInput;
    this.notesInput = notesInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    // Lookups follow declaration order; with the title and the zip input both missing, the message
    // names only the form title ID.
    TextView title = ViewBindings.findChildViewById(rootView, ResIdsMain.formTitle);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.formTitle)));
    }
    ImageView icon = ViewBindings.findChildViewById(rootView, ResIdsMain.formIcon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.formIcon)));
    }
    // The generic lookup result is cast on assignment, so a view with this ID of another type
    // throws ClassCastException rather than the missing-view NullPointerException.
    FloatingLabelEditText nameInput = ViewBindings.findChildViewById(rootView, ResIdsMain.nameInput);
    if (nameInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.nameInput)));
    }
    FloatingLabelEditText emailInput =
        ViewBindings.findChildViewById(rootView, ResIdsMain.emailInput);
    if (emailInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.emailInput)));
    }
    FloatingLabelEditText phoneInput =
        ViewBindings.findChildViewById(rootView, ResIdsMain.phoneInput);
    if (phoneInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.phoneInput)));
    }
    FloatingLabelEditText addressInput =
        ViewBindings.findChildViewById(rootView, ResIdsMain.addressInput);
    if (addressInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.addressInput)));
    }
    FloatingLabelEditText cityInput = ViewBindings.findChildViewById(rootView, ResIdsMain.cityInput);
    if (cityInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.cityInput)));
    }
    FloatingLabelEditText stateInput =
        ViewBindings.findChildViewById(rootView, ResIdsMain.stateInput);
    if (stateInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.stateInput)));
    }
    FloatingLabelEditText zipInput = ViewBindings.findChildViewById(rootView, ResIdsMain.zipInput);
    if (zipInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.zipInput)));
    }
    // The notes input is checked last, so its error surfaces only when all nine earlier lookups
    // have succeeded.
    FloatingLabelEditText notesInput =
        ViewBindings.findChildViewById(rootView, ResIdsMain.notesInput);
    if (notesInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.notesInput)));
    }
    // The ScrollView cast runs only after every child was found, so a wrong root type is reported
    // after any missing-child error.
    return new FormScrollBinding((ScrollView) rootView, title, icon, nameInput, emailInput,
        phoneInput, addressInput, cityInput, stateInput, zipInput, notesInput);
  }

  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the root joins the parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.form_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
