/*
 * Binds a screen layout with a ConstraintLayout root holding a Guideline, a FragmentContainerView,
 * two divider views and a Button. bind() resolves those five children in declaration order and
 * throws at the first missing ID, then exposes the root both through getRoot() and through
 * contentLayout. inflate() builds the screen layout and passes its root to bind().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class FragmentScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline positions sibling views only inside a ConstraintLayout, which matches the type the
   * root is cast to.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The FragmentContainerView is bound like any other child; this binding does not create or
   * attach fragments.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Resolved from the shared divider ID, the same ID that several other bindings in this package
   * look up within their own roots.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View footerDivider;

  /**
   * Same object as rootView: bind() casts the root and passes it for both parameters, so a change
   * made through either reference affects the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private FragmentScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull FragmentContainerView fragmentContainer, @NonNull View divider,
      @NonNull Button actionButton, @NonNull View footerDivider,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.fragmentContainer = fragmentContainer;
    this.divider = divider;
    this.actionButton = actionButton;
    this.footerDivider = footerDivider;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenBinding bind(@NonNull View rootView) {
    // The first missing child stops bind(); with both the guideline and the button missing, only
    // the guideline's resource name is reported.
    Guideline guideline = ViewBindings.findChildViewById(rootView, ResIdsMain.guideline);
    if (guideline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.guideline)));
    }
    FragmentContainerView fragmentContainer =
        ViewBindings.findChildViewById(rootView, ResIdsMain.fragmentContainer);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.fragmentContainer)));
    }
    View divider = ViewBindings.findChildViewById(rootView, ResIdsMain.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.divider)));
    }
    // The result is cast to Button on assignment, so a view with this ID of another type throws
    // ClassCastException.
    Button actionButton = ViewBindings.findChildViewById(rootView, ResIdsMain.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.actionButton)));
    }
    View footerDivider = ViewBindings.findChildViewById(rootView, ResIdsMain.footerDivider);
    if (footerDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(ResIdsMain.footerDivider)));
    }
    // No lookup happens here: the root itself becomes contentLayout, and a root that is not a
    // ConstraintLayout throws ClassCastException before the constructor runs.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    return new FragmentScreenBinding((ConstraintLayout) rootView, guideline, fragmentContainer,
        divider, actionButton, footerDivider, contentLayout);
  }

  @NonNull
  public static FragmentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, added to the parent only on request, and then bound.
    View root = inflater.inflate(LayoutIds.fragment_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
