/*
 * Wraps the inflated fragment_asset_detail view tree and gives callers its recycler view,
 * empty-state text and action button as fields. inflate always inflates without attaching, adds
 * the root to the parent itself when asked, then hands the root to bind. bind finds the three
 * children in a fixed order and builds the instance through the private constructor. Only bind
 * calls that constructor in this code.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import fiix.tech.R;
import fiix.tech.ux.EmptyRecyclerView;

/**
 * Binding for the fragment_asset_detail layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class FragmentAssetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ExtendedFloatingActionButton actionButton;

  /**
   * The constructor only stores references; bind has already checked every view, and the class
   * comment's non-null promise rests on that check.
   */
  private FragmentAssetDetailBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyRecyclerView recyclerView, @NonNull TextView emptyView, @NonNull ExtendedFloatingActionButton actionButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was missing. For
      // example, if empty_view is absent, id still holds R.id.empty_view and the message names it.
      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.action_button;
      ExtendedFloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentAssetDetailBinding((ConstraintLayout) rootView, recyclerView, emptyView, actionButton);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
