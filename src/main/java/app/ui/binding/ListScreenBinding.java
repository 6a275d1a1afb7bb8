/*
 * Binds the list screen layout to typed fields. The only inflate takes a parent and an attach
 * flag, inflates without attaching, adds the root itself when asked, then calls bind. bind looks
 * up thirteen child views by id in a fixed order. It either returns a binding holding all of them
 * or throws NullPointerException with the resource name of the first one missing.
 */
package app.ui.binding;

import app.attachment.list.AttachmentIds;
import app.attachment.list.AttachmentLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fiix.tech.ux.EmptyRecyclerView;

public final class ListScreenBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, the ViewBinding entry point.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EmptyRecyclerView itemList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EmptyRecyclerView secondList;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ComposeView composeView;

  /**
   * Private; bind calls it only after every lookup has returned a view, so no field is ever null.
   */
  private ListScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FloatingActionButton addButton,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull EmptyRecyclerView itemList,
      @NonNull TextView subtitleText, @NonNull EmptyRecyclerView secondList,
      @NonNull TextView footerText, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout loadingLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.addButton = addButton;
    this.emptyLayout = emptyLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
    this.secondList = secondList;
    this.footerText = footerText;
    this.progressBar = progressBar;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload; pass a null parent with attachToParent false to inflate
   * without a parent.
   */
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the inflated root even when attaching, since inflating with
    // attach true would hand back the parent instead; the parent still shapes the root's layout
    // parameters.
    View root = inflater.inflate(AttachmentLayouts.list_screen, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    // Example: if item_list is absent, the first five lookups succeed, id ends as
    // AttachmentIds.item_list, and the message names that resource.
    missingId: {
      id = AttachmentIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AttachmentIds.add_button;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = AttachmentIds.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AttachmentIds.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AttachmentIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AttachmentIds.item_list;
      // The view is assigned to its concrete type, so a view of another class under this id fails
      // the assignment with ClassCastException rather than giving null.
      EmptyRecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = AttachmentIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AttachmentIds.second_list;
      EmptyRecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = AttachmentIds.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = AttachmentIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AttachmentIds.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = AttachmentIds.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = AttachmentIds.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new ListScreenBinding((CoordinatorLayout) rootView, contentLayout, addButton,
          emptyLayout, iconView, titleText, itemList, subtitleText, secondList, footerText,
          progressBar, loadingLayout, refreshLayout, composeView);
    }
    // getResourceName returns the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
