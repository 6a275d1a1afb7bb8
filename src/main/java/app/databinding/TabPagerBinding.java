/*
 * Binds a tabbed screen layout. bind looks up the app bar, the tab strip and the ViewPager2 pager
 * under a ConstraintLayout root, in that order, and throws a NullPointerException naming the first
 * id not found. inflate creates the layout, optionally adds it to a parent, and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class TabPagerBinding implements ViewBinding {
    private final ConstraintLayout a;
    public final AppBarLayout appBar;
    public final ViewPager2 pager;
    public final TabLayout tabs;

    /**
     * Each parameter has a distinct type, so swapped arguments fail to compile.
     */
    private TabPagerBinding(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.a = constraintLayout;
        this.appBar = appBarLayout;
        this.tabs = tabLayout;
        this.pager = viewPager2;
    }

    public static TabPagerBinding bind(View view) {
        // i is reassigned before each lookup, so when only the tabs are missing the message names
        // the tabs resource, not the app bar's.
        int i = ResIdsMain.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = ResIdsMain.tabs;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
            if (tabLayout != null) {
                i = ResIdsMain.pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                if (viewPager2 != null) {
                    return new TabPagerBinding((ConstraintLayout) view, appBarLayout, tabLayout, viewPager2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TabPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attaching by hand after inflation keeps bind working on the new root; z true needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(LayoutIds.layoutTabPager, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.a;
    }
}
