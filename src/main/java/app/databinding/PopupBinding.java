/*
 * Wraps the popup layout: an icon, title, close button, a ViewPager, an indicator frame and a
 * TabLayout, each as a typed field. Both inflate overloads end in bind, which resolves the six
 * children in order and returns the binding or throws naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import fiix.tech.R;

/**
 * Binding for the popup layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class PopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout indicator;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private PopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull Button closeButton, @NonNull ViewPager viewPager, @NonNull FrameLayout indicator, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.closeButton = closeButton;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent; the
    // three-argument form supplies one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the view is added to it directly
    // after inflating.
    View root = inflater.inflate(R.layout.popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The ViewPager comes from androidx.viewpager and tabLayout from the Material components
      // library; each found view must match its declared type, or the assignment throws
      // ClassCastException.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      FrameLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopupBinding((ConstraintLayout) rootView, icon, title, closeButton, viewPager, indicator, tabLayout);
    }
    // Example: if icon, title and close_button are found but view_pager is not, id is
    // R.id.view_pager here; indicator and tab_layout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
