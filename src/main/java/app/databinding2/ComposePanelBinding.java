/*
 * Holds typed references to the views of the compose_panel layout: a ComposeView, a divider View
 * and a ConstraintLayout under a CoordinatorLayout root. inflate builds the view tree from
 * LayoutIds.compose_panel and hands its root to bind. bind looks up each child by id in a fixed
 * order and builds the instance only when all three are found; otherwise it throws
 * NullPointerException naming the first id it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ComposePanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout layoutView;

  private ComposePanelBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView composeView,
      @NonNull View dividerView, @NonNull ConstraintLayout layoutView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.dividerView = dividerView;
    this.layoutView = layoutView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, and bind
    // needs that root; parent still supplies the layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.compose_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposePanelBinding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its resource id for the exception below.
    int id;
    missingId: {
      id = ViewIds.compose_panel_compose;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.compose_panel_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.compose_panel_layout;
      ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a missing child is reported before
      // a root of the wrong type, which fails here with ClassCastException.
      return new ComposePanelBinding((CoordinatorLayout) rootView, composeView, dividerView,
          layoutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
