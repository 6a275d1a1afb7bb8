/*
 * Binds the search_panel layout under a FrameLayout root. The bound views are a Group, a
 * ComposeView, a title TextView, container and footer FrameLayouts, divider, spacer and overlay
 * Views, a StateRecyclerView, an appcompat SearchView and a Switch. inflate builds the layout and
 * calls bind, which resolves eleven children in a fixed order, reuses the root itself as
 * contentFrame, and throws NullPointerException naming the first absent id. Five getters at the
 * end search the current root on every call, by ids from a separate R class, apart from the fields
 * filled by bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import fiix.views.StateRecyclerView;

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Group groupView;

  /**
   * Holds the same object as rootView, so changes made through contentFrame act on the root
   * returned by getRoot().
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final View dividerView;

  @NonNull
  public final StateRecyclerView recyclerView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final View overlayView;

  /**
   * Bound from search_toggle as an android.widget.Switch; getWoToggle below returns a SwitchCompat
   * found by a different id.
   */
  @NonNull
  public final Switch toggleSwitch;

  private SearchPanelBinding(@NonNull FrameLayout rootView, @NonNull Group groupView,
      @NonNull FrameLayout contentFrame, @NonNull ComposeView composeView,
      @NonNull TextView titleView, @NonNull FrameLayout containerFrame, @NonNull View dividerView,
      @NonNull StateRecyclerView recyclerView, @NonNull View spacerView,
      @NonNull SearchView searchView, @NonNull FrameLayout footerFrame, @NonNull View overlayView,
      @NonNull Switch toggleSwitch) {
    this.rootView = rootView;
    this.groupView = groupView;
    this.contentFrame = contentFrame;
    this.composeView = composeView;
    this.titleView = titleView;
    this.containerFrame = containerFrame;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.spacerView = spacerView;
    this.searchView = searchView;
    this.footerFrame = footerFrame;
    this.overlayView = overlayView;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the FrameLayout root that bind casts twice. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its resource id for the exception below.
    int id;
    // For example, if the search view is absent, seven lookups and the root cast succeed first, id
    // is left at search_view, and footer, overlay and toggle are never searched.
    missingId: {
      id = ViewIds.search_group;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      // No lookup happens here, and id keeps search_group's value. contentFrame is the root cast
      // to FrameLayout, so a root of any other type throws ClassCastException at this point,
      // before the later children are checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ViewIds.search_compose;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.search_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.search_container;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = ViewIds.search_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.search_recycler;
      StateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_spacer;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = ViewIds.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.search_footer;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = ViewIds.search_overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds.search_toggle;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // rootView and contentFrame receive the same object, cast to FrameLayout once more. The
      // other arguments must follow the constructor's parameter order, which differs from the
      // field-type grouping.
      return new SearchPanelBinding((FrameLayout) rootView, groupView, contentFrame, composeView,
          titleView, containerFrame, dividerView, recyclerView, spacerView, searchView, footerFrame,
          overlayView, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The closedWorkOrderGroup view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.Group getClosedWorkOrderGroup() {
    // This lookup is not part of bind, so a missing closedWorkOrderGroup causes no exception at
    // binding time. Each call repeats the search from getRoot().
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.closedWorkOrderGroup);
  }

  /** The numOfWO view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getNumOfWO() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.numOfWO);
  }

  /** The progressBar view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getProgressBar() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.progressBar);
  }

  /** The searchWorkOrdersBackground view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getSearchWorkOrdersBackground() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.searchWorkOrdersBackground);
  }

  /** The woToggle view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public androidx.appcompat.widget.SwitchCompat getWoToggle() {
    // findChildViewById infers SwitchCompat from the return type, so a view of another class under
    // this id fails with ClassCastException when the result is returned.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.woToggle);
  }
}
