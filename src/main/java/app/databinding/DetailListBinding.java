/*
 * Binds a detail list layout: a ConstraintLayout root holding a header view, a thumbnail image, a
 * RecyclerView and two text views. bind() fetches each one by ID in field order and throws at the
 * first one that is missing, so only one missing ID is ever reported per call. inflate() creates
 * the layout and hands its root to bind(), and every field is set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class DetailListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind() casts the root to it; callers reach it through
   * getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view that carries the divider ID; its type is plain View, so any widget with that ID
   * satisfies the lookup.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Filled from the content ID, which SectionsFormBinding also looks up; each bind() searches only
   * below its own root, so the two layouts can reuse that ID.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DetailListBinding(@NonNull ConstraintLayout rootView, @NonNull View header,
      @NonNull ImageView thumbnail, @NonNull RecyclerView list, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.header = header;
    this.thumbnail = thumbnail;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailListBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order; if both the divider and the thumbnail were missing, only
    // the divider's name would appear, because the first throw ends the method.
    View header = ViewBindings.findChildViewById(rootView, ResIdsMain.divider);
    if (header == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.divider)));
    }
    // The generic result is cast on assignment, so a view with this ID that is not an ImageView
    // throws ClassCastException instead of the missing-view error.
    ImageView thumbnail = ViewBindings.findChildViewById(rootView, ResIdsMain.thumbnail);
    if (thumbnail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.thumbnail)));
    }
    RecyclerView list = ViewBindings.findChildViewById(rootView, ResIdsMain.content);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.content)));
    }
    TextView titleText = ViewBindings.findChildViewById(rootView, ResIdsMain.listTitle);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.listTitle)));
    }
    TextView subtitleText = ViewBindings.findChildViewById(rootView, ResIdsMain.listSubtitle);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.listSubtitle)));
    }
    // The root cast comes last, so a root of the wrong type is only reported once all five
    // children have been found.
    return new DetailListBinding((ConstraintLayout) rootView, header, thumbnail, list, titleText,
        subtitleText);
  }

  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent only on request, then bound like any
    // other root.
    View root = inflater.inflate(LayoutIds.detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
