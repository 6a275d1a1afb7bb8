/*
 * Binds the main screen layout: an app bar, a search view, a StateRecyclerView, an empty-state
 * icon and text, and a constraint Group, under a ConstraintLayout root that is also exposed as
 * container. inflate creates the tree from LayoutIds.mainScreen without attaching it, attaches it
 * when asked, and delegates to bind. bind checks six children in a fixed order starting with the
 * Group, casts the root after the app bar, and builds the binding only when all six are found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.appbar.AppBarLayout;

import fiix.views.StateRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.assets.LayoutIds;
import fiix.tech.assets.ResourceIds;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final StateRecyclerView recyclerView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Group groupView;

  /**
   * Same object as the root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The Group comes second, before the app bar; bind's call must keep this positional order.
   */
  private MainScreenBinding(@NonNull ConstraintLayout root, @NonNull Group groupView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout container,
      @NonNull SearchView searchView,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyView,
      @NonNull StateRecyclerView recyclerView) {
    this.root = root;
    this.appBar = appBar;
    this.searchView = searchView;
    this.recyclerView = recyclerView;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.groupView = groupView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent give layout params without attaching; attaching later
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Checking starts here, so when contentGroup and recycler are both absent the message names
      // contentGroup.
      id = ResourceIds.contentGroup;
      Group groupView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, once the Group and
      // app bar have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.search;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ResourceIds.emptyIcon;
      ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ResourceIds.recycler;
      // A view of any class other than StateRecyclerView under recycler fails this cast.
      StateRecyclerView recyclerView = (StateRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MainScreenBinding((ConstraintLayout) rootView, groupView, appBar, container,
          searchView, emptyIcon, emptyView, recyclerView);
    }
    // Reached only through a break; id then holds the id whose lookup returned null, and
    // getResourceName gives its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
