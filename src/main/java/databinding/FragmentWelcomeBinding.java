/*
 * Gives typed access to a welcome layout with a pager, its tab strip and two buttons: inflate
 * inflates the layout detached and passes the root to bind. bind resolves the four children in a
 * fixed order and builds the holder, or throws naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import fiix.tech.R;

/**
 * Binding for the fragment_welcome layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button workRequestButton;

  private FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull Button loginButton, @NonNull Button workRequestButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.loginButton = loginButton;
    this.workRequestButton = workRequestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root; when attachToParent is true the root is added
    // afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run view_pager, tab_layout, login_button, work_request_button; with only
    // work_request_button absent, the three earlier finds succeed and the exception names
    // work_request_button.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.work_request_button;
      Button workRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (workRequestButton == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentWelcomeBinding((LinearLayout) rootView, viewPager, tabLayout, loginButton, workRequestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than null returned, so inflate and bind either give a
    // complete binding or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
