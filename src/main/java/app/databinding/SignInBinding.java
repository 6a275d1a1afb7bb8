/*
 * Wraps the sign_in layout: a title, the tenant key input, an error text and a ProgressButton
 * submit control. inflate produces the tree and bind resolves the four children in order,
 * returning the binding or throwing for the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;
import fiix.tech.ux.ProgressButton;

/**
 * Binding for the sign_in layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class SignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final EditText tenantKeyInput;

  @NonNull
  public final TextView textSignInError;

  @NonNull
  public final ProgressButton submitBtn;

  /**
   * Private; bind is the only caller, and it passes only views that were found.
   */
  private SignInBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTitle, @NonNull EditText tenantKeyInput, @NonNull TextView textSignInError, @NonNull ProgressButton submitBtn) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.tenantKeyInput = tenantKeyInput;
    this.textSignInError = textSignInError;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when asked, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tenant_key_input;
      EditText tenantKeyInput = ViewBindings.findChildViewById(rootView, id);
      if (tenantKeyInput == null) {
        break missingId;
      }

      id = R.id.text_sign_in_error;
      TextView textSignInError = ViewBindings.findChildViewById(rootView, id);
      if (textSignInError == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      // The submit_btn view must be a ProgressButton from fiix.tech.ux, or this assignment throws
      // ClassCastException; a plain Button with that id would not pass.
      ProgressButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new SignInBinding((ConstraintLayout) rootView, textTitle, tenantKeyInput, textSignInError, submitBtn);
    }
    // Example: if text_title and tenant_key_input are found but text_sign_in_error is not, id is
    // R.id.text_sign_in_error, and submit_btn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
