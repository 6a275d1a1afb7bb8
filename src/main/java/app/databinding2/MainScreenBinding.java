/*
 * Binds the main screen layout: a ConstraintLayout root holding an empty-state text, a floating
 * add button, a fragment container, a ComposeView and an EmptyRecyclerView. inflate creates it
 * from LayoutIds.mainScreen and passes it to bind. bind casts the root first and then requires
 * each child in turn, throwing with the first absent id's name. contentLayout and getRoot() return
 * the same object.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fiix.tech.ux.EmptyRecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * The lookup assigns to FloatingActionButton, so a view of another class under the addButton id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  private MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView emptyText,
      @NonNull FloatingActionButton addButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ComposeView composeView,
      @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.addButton = addButton;
    this.fragmentContainer = fragmentContainer;
    this.composeView = composeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters; attaching happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Casting before the lookups means a root of another type fails with ClassCastException
      // before any missing-view check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Lookup order is empty text, add button, fragment container, compose view, then recycler
      // view, and the error names the first of these that is absent.
      id = ViewIds.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Uses the mainRecyclerView id rather than the listRecyclerView id used by
      // ListScreenBinding.
      id = ViewIds.mainRecyclerView;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MainScreenBinding((ConstraintLayout) rootView, contentLayout, emptyText,
          addButton, fragmentContainer, composeView, recyclerView);
    }
    // For example, a root lacking only the recycler view yields a message naming the resource
    // behind ViewIds.mainRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
