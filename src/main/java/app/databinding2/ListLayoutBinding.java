/*
 * Holds direct references to the eight required children of a list layout with a title, subtitle,
 * divider, add button and refreshable list. inflate builds the tree from LayoutIds.listLayout,
 * optionally attaches it, and calls bind. bind searches for each child by ViewIds constant in a
 * fixed order and throws a NullPointerException naming the first id not found. Otherwise it passes
 * the views, with the root cast to CoordinatorLayout, to the private constructor. Besides getRoot
 * it has no accessors, so callers use the public fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fiix.tech.ux.DrawableTextView;
import fiix.tech.ux.EmptyRecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ListLayoutBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final ComposeView composeHost;

    /**
     * Typed LinearLayout and bound from ViewIds.listContentLayout, whereas the detail binding's
     * contentLayout is a ConstraintLayout under a separate id constant.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View dividerView;

    /**
     * Typed DrawableTextView, so bind's cast fails with ClassCastException if the view under
     * ViewIds.listTitleText is of another class.
     */
    @NonNull
    public final DrawableTextView titleText;

    @NonNull
    public final EmptyRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView subtitleText;

    /**
     * Private, so bind is the only source of instances and all eight fields are non-null; the
     * parameters follow bind's lookup order.
     */
    private ListLayoutBinding(@NonNull CoordinatorLayout root, @NonNull DrawableTextView titleText,
            @NonNull View dividerView, @NonNull TextView subtitleText,
            @NonNull FloatingActionButton addButton, @NonNull LinearLayout contentLayout,
            @NonNull ComposeView composeHost, @NonNull EmptyRecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.addButton = addButton;
        this.contentLayout = contentLayout;
        this.composeHost = composeHost;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so parent can supply layout params; attachToParent true
        // needs a non-null parent for the addView call.
        View root = inflater.inflate(LayoutIds.listLayout, parent, false);
        if (attachToParent) {
            // Runs before bind, so the view stays in parent if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id still holding the id that was not found.
        int id;
        missingId: {
            // The title is searched first, so a layout missing every required child reports
            // ViewIds.listTitleText.
            id = ViewIds.listTitleText;
            DrawableTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.listDividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.listSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // addButton here, and composeHost and refreshLayout below, use ids shared with the
            // other bindings. The title, divider, subtitle, content and list ids are specific to
            // this layout.
            id = ViewIds.addButton;
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = ViewIds.listContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.composeHost;
            ComposeView composeHost = ViewBindings.findChildViewById(rootView, id);
            if (composeHost == null) {
                break missingId;
            }

            id = ViewIds.listRecyclerView;
            EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only when every search succeeded; a root not of type CoordinatorLayout fails
            // the cast.
            return new ListLayoutBinding((CoordinatorLayout) rootView, titleText, dividerView,
                    subtitleText, addButton, contentLayout, composeHost, recyclerView,
                    refreshLayout);
        }
        // getResourceName yields the package:type/entry name for the message and throws
        // Resources.NotFoundException if id does not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
