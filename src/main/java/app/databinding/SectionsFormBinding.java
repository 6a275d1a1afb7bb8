/*
 * Binds a sectioned form: a LinearLayout root holding a header view, an AppCompatButton, a
 * NestedScrollView and five rows, each row wrapped in its own RowSummaryBinding. bind() mixes
 * direct lookups with nested binds: it finds a row's root by ID, checks it, then calls
 * RowSummaryBinding.bind() on it. A row that lacks an inner view therefore fails inside that
 * nested call, with the inner ID in the message. inflate() builds the layout and passes its root
 * to bind().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class SectionsFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Holds a nested binding instead of a View, so the row's children are reached as firstRow.icon,
   * firstRow.titleText and so on.
   */
  @NonNull
  public final RowSummaryBinding firstRow;

  /**
   * Found by the content ID, the same ID DetailListBinding uses for its RecyclerView; each bind()
   * searches only below its own root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RowSummaryBinding secondRow;

  @NonNull
  public final RowSummaryBinding thirdRow;

  @NonNull
  public final RowSummaryBinding fourthRow;

  @NonNull
  public final RowSummaryBinding fifthRow;

  /**
   * The parameter order matches the order in which bind() resolves the views, with the scroll view
   * between the first and second rows.
   */
  private SectionsFormBinding(@NonNull LinearLayout rootView, @NonNull View header,
      @NonNull AppCompatButton actionButton, @NonNull RowSummaryBinding firstRow,
      @NonNull NestedScrollView scrollView, @NonNull RowSummaryBinding secondRow,
      @NonNull RowSummaryBinding thirdRow, @NonNull RowSummaryBinding fourthRow,
      @NonNull RowSummaryBinding fifthRow) {
    this.rootView = rootView;
    this.header = header;
    this.actionButton = actionButton;
    this.firstRow = firstRow;
    this.scrollView = scrollView;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionsFormBinding bind(@NonNull View rootView) {
    // Lookups go in a fixed order; a missing header stops bind() before any row is checked.
    View header = ViewBindings.findChildViewById(rootView, ResIdsMain.header);
    if (header == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.header)));
    }
    // Resolved by the form action button ID; a view with that ID that is not an AppCompatButton
    // throws ClassCastException.
    AppCompatButton actionButton =
        ViewBindings.findChildViewById(rootView, ResIdsMain.formActionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.formActionButton)));
    }
    // Each row is an included layout bound through its own binding.
    View firstRowView = ViewBindings.findChildViewById(rootView, ResIdsMain.firstRow);
    if (firstRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.firstRow)));
    }
    // The nested bind can throw its own NullPointerException or ClassCastException, since it needs
    // the row root to be a ConstraintLayout that contains all four row children.
    RowSummaryBinding firstRow = RowSummaryBinding.bind(firstRowView);
    // Checked after the first row, so a broken first row keeps any error about the scroll view
    // from being reported.
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, ResIdsMain.content);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.content)));
    }
    View secondRowView = ViewBindings.findChildViewById(rootView, ResIdsMain.secondRow);
    if (secondRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.secondRow)));
    }
    RowSummaryBinding secondRow = RowSummaryBinding.bind(secondRowView);
    // The third, fourth and fifth rows follow the same order as the second: find the row root,
    // check it for null, then bind its children.
    View thirdRowView = ViewBindings.findChildViewById(rootView, ResIdsMain.thirdRow);
    if (thirdRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.thirdRow)));
    }
    RowSummaryBinding thirdRow = RowSummaryBinding.bind(thirdRowView);
    View fourthRowView = ViewBindings.findChildViewById(rootView, ResIdsMain.fourthRow);
    if (fourthRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.fourthRow)));
    }
    RowSummaryBinding fourthRow = RowSummaryBinding.bind(fourthRowView);
    View fifthRowView = ViewBindings.findChildViewById(rootView, ResIdsMain.fifthRow);
    if (fifthRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.fifthRow)));
    }
    // The fifth row is bound last, so its errors appear only when every earlier view and row is
    // complete.
    RowSummaryBinding fifthRow = RowSummaryBinding.bind(fifthRowView);
    // The root is cast to LinearLayout only after all nine lookups and the five nested binds have
    // succeeded.
    return new SectionsFormBinding((LinearLayout) rootView, header, actionButton, firstRow,
        scrollView, secondRow, thirdRow, fourthRow, fifthRow);
  }

  @NonNull
  public static SectionsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, added to the parent only when attachToParent is true, and
    // then bound together with its rows.
    View root = inflater.inflate(LayoutIds.sections_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
