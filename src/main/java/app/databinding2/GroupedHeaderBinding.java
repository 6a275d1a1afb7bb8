/*
 * Binds a grouped header layout whose root is a ConstraintLayout. inflate creates it from
 * LayoutIds.groupedHeader and passes it to bind. bind collects the title, an included row wrapped
 * in IncludedRowBinding, a divider, a constraint Group and a subtitle, and throws on the first one
 * absent. The empty-state message and total-costs group are not fields; their getters search the
 * root on every call.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import includedrow.IncludedRowBinding;

public final class GroupedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IncludedRowBinding includedBinding;

  @NonNull
  public final View divider;

  @NonNull
  public final androidx.constraintlayout.widget.Group group;

  @NonNull
  public final TextView subtitleText;

  private GroupedHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull IncludedRowBinding includedBinding, @NonNull View divider,
      @NonNull androidx.constraintlayout.widget.Group group, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.includedBinding = includedBinding;
    this.divider = divider;
    this.group = group;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView instead of through the inflater keeps bind working on the inflated
    // root, not on parent.
    View root = inflater.inflate(LayoutIds.groupedHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.groupedTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The included row is found by the includedRow id and then bound, so IncludedRowBinding.bind
      // runs its checks before the divider lookup.
      id = ViewIds.includedRow;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      IncludedRowBinding includedBinding = IncludedRowBinding.bind(included);

      id = ViewIds.groupedDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.contentGroup;
      // The result is assigned to the constraint Group type, so a plain view under this id throws
      // ClassCastException rather than breaking out.
      androidx.constraintlayout.widget.Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.groupedSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of another type passes every lookup and then
      // throws ClassCastException.
      return new GroupedHeaderBinding((ConstraintLayout) rootView, titleText, includedBinding,
          divider, group, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The emptyStateMessage view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getEmptyStateMessage() {
    // Unlike the required views in bind, nothing checks the result here, and the id comes from the
    // R class rather than ViewIds. Callers need the layout to contain this id.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.emptyStateMessage);
  }

  /** The totalCostsGroup view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.Group getTotalCostsGroup() {
    // The generic result is cast to Group at the return, so a view of another class under this id
    // throws ClassCastException.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.totalCostsGroup);
  }
}
