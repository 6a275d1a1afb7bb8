/*
 * Binds the list screen layout, whose ConstraintLayout root holds a fragment container, a header
 * text, a ComposeView and an EmptyRecyclerView. inflate creates it from LayoutIds.listScreen, and
 * bind looks each child up, failing with the name of the first one absent. contentLayout and
 * getRoot() give the same root object.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import fiix.tech.ux.EmptyRecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ComposeView composeView;

  /**
   * Declared as EmptyRecyclerView, so a view of another class under the listRecyclerView id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final EmptyRecyclerView recyclerView;

  private ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView headerText,
      @NonNull ComposeView composeView, @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.headerText = headerText;
    this.composeView = composeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps bind working on this layout's root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The root cast comes before any lookup here, so a root of another type throws
      // ClassCastException even when child views are missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Uses the listRecyclerView id, while fragmentContainer and composeView use the same ids as
      // in MainScreenBinding.
      id = ViewIds.listRecyclerView;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListScreenBinding((ConstraintLayout) rootView, contentLayout, fragmentContainer,
          headerText, composeView, recyclerView);
    }
    // For example, a root with every child except the ComposeView yields a message naming the
    // resource behind ViewIds.composeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
