/*
 * Gives typed, final access to the children of the asset_move_form layout, so callers reach each
 * view without searching for it again. inflate builds the view tree without attaching it, adds it
 * to the parent only on request, and hands it to bind. bind resolves twelve required children by
 * id and calls the private constructor only when every one is present. The root must be a
 * ScrollView and is exposed through getRoot. After construction the instance only holds references
 * and does no further lookups.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;
import fiix.tech.assets.ResourceIds;

public final class AssetMoveFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final AppCompatEditText noteInput;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final TextView dorteZoLocationCode;

  @NonNull
  public final EditText dorteZoNotesValue;

  /**
   * Parameter order differs from field declaration order. bind passes arguments by position, and
   * several parameters share a type (TextView, View), so swapping two in that call still compiles
   * but binds the wrong views.
   */
  private AssetMoveFormBinding(@NonNull ScrollView root, @NonNull TextView nameView,
      @NonNull TextView emailView, @NonNull TextView phoneView, @NonNull TextView addressView,
      @NonNull AppCompatEditText noteInput, @NonNull View dividerOne,
      @NonNull ImageView avatarView, @NonNull View dividerTwo, @NonNull TextView statusView,
      @NonNull View dividerThree, @NonNull TextView dorteZoLocationCode,
      @NonNull EditText dorteZoNotesValue) {
    this.root = root;
    this.nameView = nameView;
    this.emailView = emailView;
    this.phoneView = phoneView;
    this.addressView = addressView;
    this.noteInput = noteInput;
    this.dividerOne = dividerOne;
    this.avatarView = avatarView;
    this.dividerTwo = dividerTwo;
    this.statusView = statusView;
    this.dividerThree = dividerThree;
    this.dorteZoLocationCode = dorteZoLocationCode;
    this.dorteZoNotesValue = dorteZoNotesValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static AssetMoveFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. bind then receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.asset_move_form, parent, false);
    // Attaching dereferences parent, so a null parent only works with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetMoveFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each id is assigned just before its lookup; reordering a pair would make the error message
      // name the wrong view.
      id = ResourceIds.name;
      // A child found under this id but of another class fails the cast with ClassCastException
      // instead of the missing-view message.
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ResourceIds.email;
      TextView emailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = ResourceIds.phone;
      TextView phoneView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = ResourceIds.address;
      TextView addressView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = ResourceIds.note;
      AppCompatEditText noteInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = ResourceIds.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = ResourceIds.status;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ResourceIds.dividerThree;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // These two ids come from R.id rather than ResourceIds, but they are just as required for
      // binding to succeed.
      id = R.id.dorte_zo_location_code;
      TextView dorteZoLocationCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dorteZoLocationCode == null) {
        break missingId;
      }

      id = R.id.dorte_zo_notes_value;
      EditText dorteZoNotesValue = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dorteZoNotesValue == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all twelve children are found, so a root of another
      // type surfaces here as ClassCastException.
      return new AssetMoveFormBinding((ScrollView) rootView, nameView, emailView, phoneView,
          addressView, noteInput, dividerOne, avatarView, dividerTwo, statusView, dividerThree,
          dorteZoLocationCode, dorteZoNotesValue);
    }
    // The message names the first absent child in lookup order, from name through dorteZoNotesValue.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by an exception, so bind and inflate return either a fully populated
    // binding or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
