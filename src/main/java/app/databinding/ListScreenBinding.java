/*
 * Binds a list screen: a ConstraintLayout root holding a submit Button and a RecyclerView. bind()
 * checks the button first and then the list, throwing at the first missing ID, and casts the root
 * last. inflate() creates the list screen layout and delegates to bind().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  /**
   * The RecyclerView is bound only by reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // The button is resolved first, so a layout missing both views reports only the submit button
    // ID.
    Button submitButton = ViewBindings.findChildViewById(rootView, ResIdsMain.submitButton);
    if (submitButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.submitButton)));
    }
    // A view with this ID that is not a RecyclerView throws ClassCastException when the generic
    // result is assigned.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ResIdsMain.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.recyclerView)));
    }
    // The root cast follows both lookups, so a wrong root type is reported only when both children
    // exist.
    return new ListScreenBinding((ConstraintLayout) rootView, submitButton, recyclerView);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and joins the parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
