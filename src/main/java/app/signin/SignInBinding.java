/*
 * Ties the sign-in credentials layout to typed fields. inflate builds the view tree and hands it
 * to bind, which finds the logo, the title, the email and password fields and the sign-in button
 * by id, and stops at the first one that is absent. Callers then read the public fields directly
 * and show getRoot.
 */
package app.signin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;
import fiix.tech.ux.ProgressButton;

/**
 * Binding for the sign_in_credentials layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class SignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView applianceTitle;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressButton signIn;

  private SignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView companyLogo, @NonNull TextView applianceTitle, @NonNull EditText email, @NonNull EditText password, @NonNull ProgressButton signIn) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.applianceTitle = applianceTitle;
    this.email = email;
    this.password = password;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the binding always wraps the
    // inflated root itself. attachToParent may only be true when parent is non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.sign_in_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is set just before each lookup, so after a break it still holds the id that was not
    // found. For example, if the email view is absent, the message names R.id.email.
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.appliance_title;
      TextView applianceTitle = ViewBindings.findChildViewById(rootView, id);
      if (applianceTitle == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_in;
      ProgressButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all five views were found.
      return new SignInBinding((ConstraintLayout) rootView, companyLogo, applianceTitle, email, password, signIn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
