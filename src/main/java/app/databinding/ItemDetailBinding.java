/*
 * Binds a detail row: a ConstraintLayout root with a title, a subtitle and two icons, one at the
 * start and one at the end. bind() looks up the four children in field order by their detail IDs,
 * throws a NullPointerException naming the first one that is missing, and casts the root last.
 * inflate() builds the item detail layout and delegates to bind().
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * The start and end icons share the ImageView type but use separate IDs, so each field gets a
   * distinct view.
   */
  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconEnd;

  /**
   * Private, so only bind() creates instances, once all four children have been found.
   */
  private ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconStart, @NonNull TextView subtitleText, @NonNull ImageView iconEnd) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconStart = iconStart;
    this.subtitleText = subtitleText;
    this.iconEnd = iconEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // The title is checked first; a layout missing the title and both icons reports only the
    // detail title ID.
    TextView titleText = ViewBindings.findChildViewById(rootView, ResIdsMain.detailTitle);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.detailTitle)));
    }
    // The lookup result is cast to ImageView on assignment, so a view with this ID of another type
    // throws ClassCastException.
    ImageView iconStart = ViewBindings.findChildViewById(rootView, ResIdsMain.detailIconStart);
    if (iconStart == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.detailIconStart)));
    }
    TextView subtitleText = ViewBindings.findChildViewById(rootView, ResIdsMain.detailSubtitle);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.detailSubtitle)));
    }
    // The end icon is checked last, so its error appears only when the title, start icon and
    // subtitle all exist.
    ImageView iconEnd = ViewBindings.findChildViewById(rootView, ResIdsMain.detailIconEnd);
    if (iconEnd == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.detailIconEnd)));
    }
    // A root that is not a ConstraintLayout throws ClassCastException here, after all four
    // lookups.
    return new ItemDetailBinding((ConstraintLayout) rootView, titleText, iconStart, subtitleText,
        iconEnd);
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only, then adds the row when requested; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
