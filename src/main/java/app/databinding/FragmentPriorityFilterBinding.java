/*
 * Wraps the fragment_priority_filter layout, exposing its list and three buttons as typed fields.
 * inflate creates the tree and passes it to bind, which looks up the four children in a fixed
 * order and builds the binding only when all are present; otherwise it throws for the first one
 * missing.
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
import fiix.tech.R;

/**
 * Binding for the fragment_priority_filter layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class FragmentPriorityFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button applyButton;

  /**
   * Reached only from bind, so each argument has already passed its null check.
   */
  private FragmentPriorityFilterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Button retryButton, @NonNull Button actionButton, @NonNull Button applyButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.actionButton = actionButton;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriorityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the parent supply layout params
    // while attaching stays under the caller's control; with attachToParent true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_priority_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriorityFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Lookup order is recycler_view, retry_button, action_button, apply_button; it decides which
      // id the error reports when several are absent.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentPriorityFilterBinding((ConstraintLayout) rootView, recyclerView, retryButton, actionButton, applyButton);
    }
    // Example: with recycler_view present and both retry_button and action_button absent, the
    // block stops at retry_button, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
