/*
 * Wraps the scrolling form layout, exposing ten views: four text inputs with their TextInputLayout
 * wrappers, a title and a status text. inflate creates the tree from LayoutIds.formScroll and
 * passes it to bind, which resolves each ViewIds entry and either builds the binding or throws for
 * a missing one. Layout and view ids come from app.resources2 rather than from R.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Binding for the scrolling form; the field order here follows the order of the lookups in bind.
 */
public final class FormScrollPanelBinding implements ViewBinding {
  /**
   * Named root and returned by getRoot; bind requires this top view to be a ScrollView.
   */
  @NonNull
  private final ScrollView root;

  /**
   * Each input and its layout are separate fields: the input holds the text, while the Material
   * TextInputLayout is the wrapper that shows things like the hint and error.
   */
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputLayout noteLayout;

  /**
   * Private; bind is its only caller, so all eleven arguments are non-null by then.
   */
  private FormScrollPanelBinding(@NonNull ScrollView root, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull AppCompatTextView titleText,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneLayout,
      @NonNull TextView statusText, @NonNull TextInputEditText noteInput,
      @NonNull TextInputLayout noteLayout) {
    this.root = root;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.titleText = titleText;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.statusText = statusText;
    this.noteInput = noteInput;
    this.noteLayout = noteLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FormScrollPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.formScroll, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws after addView has already placed the
    // view in parent.
    return bind(root);
  }

  /**
   * bind can also wrap a view inflated elsewhere, as long as its root is a ScrollView holding
   * every listed id.
   */
  @NonNull
  public static FormScrollPanelBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in declaration order; the first null ends the block with id set to its ID.
    missingId: {
      id = ViewIds.formScrollNameInput;
      // Each lookup is type-checked at the assignment: a view with this id but of another type
      // throws ClassCastException instead of reaching the missing-view error.
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.formScrollNameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = ViewIds.formScrollEmailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.formScrollEmailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.formScrollTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.formScrollPhoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.formScrollPhoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // statusText is a plain TextView, while titleText above is typed as AppCompatTextView.
      id = ViewIds.formScrollStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.formScrollNoteInput;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = ViewIds.formScrollNoteLayout;
      TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      // The cast requires a ScrollView root.
      return new FormScrollPanelBinding((ScrollView) rootView, nameInput, nameLayout, emailInput,
          emailLayout, titleText, phoneInput, phoneLayout, statusText, noteInput, noteLayout);
    }
    // Reached only after a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the name, email and title views are found but formScrollPhoneInput is not, id
    // holds ViewIds.formScrollPhoneInput and the message carries its resource name; phoneLayout
    // and the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
