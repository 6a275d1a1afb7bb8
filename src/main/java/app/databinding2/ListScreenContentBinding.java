/*
 * Holds typed references to the list screen's spinner, dividers, inner content layout, Compose
 * host, refresh layout and recycler view. inflate passes the new root to bind. bind resolves the
 * seven children one by one under that root and, only when all are found, builds the binding with
 * the root cast to ConstraintLayout. A missing child ends the search at once and produces an
 * exception naming its resource.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fiix.views.StateRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ListScreenContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Unlike in the action card, this content layout is a separate child found by its own id, not
   * the root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComposeView composeHost;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StateRecyclerView recyclerView;

  private ListScreenContentBinding(@NonNull ConstraintLayout root, @NonNull Spinner spinner,
      @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull ConstraintLayout contentLayout, @NonNull ComposeView composeHost,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull StateRecyclerView recyclerView) {
    this.root = root;
    this.spinner = spinner;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.composeHost = composeHost;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListScreenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the screen's own root rather than parent, which bind
    // requires; addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenContentBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so each assignment casts the found view to the declared type.
    // A view with the right id but another type would throw ClassCastException here rather than
    // the missing-view exception.
    missingId: {
      id = ViewIds.listSpinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.listTopDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.listBottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.listContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.listComposeHost;
      ComposeView composeHost = ViewBindings.findChildViewById(rootView, id);
      if (composeHost == null) {
        break missingId;
      }

      id = ViewIds.listRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.listRecyclerView;
      StateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListScreenContentBinding((ConstraintLayout) rootView, spinner, topDivider, bottomDivider,
          contentLayout, composeHost, refreshLayout, recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. Only
    // the first missing id is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
