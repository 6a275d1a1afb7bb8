/*
 * Gives typed access to the views of the list_screen_refresh layout. inflate builds the view tree
 * and passes its root to bind. bind finds the eight required child views by id and either returns
 * a binding holding all of them or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import fiix.tech.R;
import fiix.tech.ux.EmptyRecyclerView;

/**
 * Binding for the list_screen_refresh layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ComposeView progressBarContainer;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Private, so a binding comes only from inflate or bind, and every argument has already passed
   * its null check there.
   */
  private ListScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView titleText, @NonNull Spinner spinner, @NonNull FrameLayout mainContainer, @NonNull SwipeRefreshLayout refreshLayout, @NonNull EmptyRecyclerView recyclerView, @NonNull TextView subtitleText, @NonNull ComposeView progressBarContainer, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.spinner = spinner;
    this.mainContainer = mainContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.progressBarContainer = progressBarContainer;
    this.fab = fab;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: a given parent still supplies the
    // root's layout params, and attaching happens afterwards with addView.
    View root = inflater.inflate(R.layout.list_screen_refresh, parent, false);
    // A true attachToParent needs a non-null parent; the parent is optional only when this is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each failed lookup jumps out of this labeled block to the shared error path, with id holding
    // the last id tried. Lookups run in field order, so when several views are missing, only the
    // first in that order is reported.
    missingId: {
      id = R.id.title_text;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has the id. A view with the id but of another class throws
      // ClassCastException at this assignment.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      ComposeView progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root with all eight
      // ids fails here.
      return new ListScreenBinding((CoordinatorLayout) rootView, titleText, spinner, mainContainer, refreshLayout, recyclerView, subtitleText, progressBarContainer, fab);
    }
    // Turns the int id back into its package-qualified resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
