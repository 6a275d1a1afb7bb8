/*
 * Binds the views of a list screen whose root is a RelativeLayout: an app bar, filter chips and a
 * switch, a search view, a list, loading and empty-state views, a ComposeView and an add button.
 * inflate builds the layout from Layouts.mainList and passes its root to bind. bind looks up each
 * required child by id in a fixed order and throws a NullPointerException naming the first one
 * missing; otherwise it stores them all in public final fields. The getters at the end are not
 * checked during binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fiix.tech.assets.Layouts;
import fiix.tech.assets.ResourceIds;
import fiix.tech.ux.EmptyRecyclerView;

public final class MainListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Never looked up: bind stores the root view itself here, so contentRoot and getRoot() return
   * the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final Switch filterSwitch;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipOpen;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipClosed;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ComposeView composeView;

  private MainListBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout contentRoot, @NonNull Switch filterSwitch,
      @NonNull ConstraintLayout emptyContainer, @NonNull TextView countText,
      @NonNull FloatingActionButton addButton, @NonNull Chip chipAll, @NonNull Chip chipOpen,
      @NonNull ChipGroup chipGroup, @NonNull Chip chipClosed, @NonNull ProgressBar loadingBar,
      @NonNull EmptyRecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull View toolbarDivider, @NonNull TextView emptyText, @NonNull ComposeView composeView) {
    this.root = root;
    this.appBar = appBar;
    this.contentRoot = contentRoot;
    this.filterSwitch = filterSwitch;
    this.emptyContainer = emptyContainer;
    this.countText = countText;
    this.addButton = addButton;
    this.chipAll = chipAll;
    this.chipOpen = chipOpen;
    this.chipGroup = chipGroup;
    this.chipClosed = chipClosed;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbarDivider = toolbarDivider;
    this.emptyText = emptyText;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root rather than parent. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(Layouts.mainList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast directly because ViewBindings.findChildViewById searches only below
      // rootView and could never return it. A root that is not a RelativeLayout throws
      // ClassCastException here, after appBar has already been found.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = ResourceIds.filterSwitch;
      Switch filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      // The field is emptyContainer but the id is ResourceIds.container, so when this view is
      // missing the message names the container resource.
      id = ResourceIds.container;
      ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = ResourceIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ResourceIds.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = ResourceIds.chipOpen;
      Chip chipOpen = ViewBindings.findChildViewById(rootView, id);
      if (chipOpen == null) {
        break missingId;
      }

      // The chips are each looked up from rootView on their own, so finding them does not depend
      // on where they sit relative to chipGroup.
      id = ResourceIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ResourceIds.chipClosed;
      Chip chipClosed = ViewBindings.findChildViewById(rootView, id);
      if (chipClosed == null) {
        break missingId;
      }

      // loadingBar is found under ResourceIds.progress, so the message for a missing loading bar
      // names the progress resource.
      id = ResourceIds.progress;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      // The layout must use EmptyRecyclerView, or a subclass of it, under this id; a plain
      // RecyclerView would throw ClassCastException at this assignment.
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ResourceIds.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.composeView;
      // The ComposeView is only located here; nothing in this class sets its content.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // rootView is cast again for root, giving the same object already stored as contentRoot.
      return new MainListBinding((RelativeLayout) rootView, appBar, contentRoot, filterSwitch,
          emptyContainer, countText, addButton, chipAll, chipOpen, chipGroup, chipClosed,
          loadingBar, recyclerView, searchView, toolbarDivider, emptyText, composeView);
    }
    // The name comes from whichever id was set last before the break, so it is the resource name,
    // which can differ from the field name as with container and progress above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The appBarLayout view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getAppBarLayout() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.appBarLayout);
  }

  /** The constraintLayout view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getConstraintLayout() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.constraintLayout);
  }

  /** The fab view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.floatingactionbutton.FloatingActionButton getFab() {
    // Looks up fiix.tech.R.id.fab, a separate id from the one bind used for addButton, and the
    // view is not checked during binding.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.fab);
  }

  /** The filterGroup view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.chip.ChipGroup getFilterGroup() {
    // Separate from the chipGroup field, which bind found under ResourceIds.chipGroup.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.filterGroup);
  }
}
