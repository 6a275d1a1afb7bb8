/*
 * Holds direct references to the five required children of a list layout with a floating add
 * button. inflate builds the tree from LayoutIds.listFabLayout, optionally attaches it, and calls
 * bind. bind looks up each child by ViewIds constant and stops with a NullPointerException naming
 * the first one missing; otherwise it builds the instance with the root cast to CoordinatorLayout.
 * getFab is an alias for the addButton field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fiix.tech.ux.EmptyRecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ListFabBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final ComposeView composeHost;

    @NonNull
    public final TextView emptyText;

    /**
     * Bound from ViewIds.fabRecyclerView, an id of this binding's own, while refreshLayout uses
     * the ViewIds.refreshLayout constant shared with the other list and detail bindings.
     */
    @NonNull
    public final EmptyRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Private, so every instance comes from bind with all five fields non-null; parameters follow
     * the lookup order in bind.
     */
    private ListFabBinding(@NonNull CoordinatorLayout root, @NonNull FloatingActionButton addButton,
            @NonNull EmptyRecyclerView recyclerView, @NonNull TextView emptyText,
            @NonNull ComposeView composeHost,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.composeHost = composeHost;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListFabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only shapes layout params here; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(LayoutIds.listFabLayout, parent, false);
        if (attachToParent) {
            // Attached before bind, so a bind failure leaves the view in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFabBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id still holding the id that was not found.
        int id;
        missingId: {
            // This uses the same ViewIds.addButton and ViewIds.composeHost ids as
            // ListLayoutBinding and DetailScreenBinding. Changing those ids touches every
            // binding.
            id = ViewIds.addButton;
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = ViewIds.fabRecyclerView;
            EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.fabEmptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.composeHost;
            ComposeView composeHost = ViewBindings.findChildViewById(rootView, id);
            if (composeHost == null) {
                break missingId;
            }

            // refreshLayout is looked up last, so it is reported only when the four views before
            // it were found.
            id = ViewIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; a root of any type other than
            // CoordinatorLayout fails the cast.
            return new ListFabBinding((CoordinatorLayout) rootView, addButton, recyclerView,
                    emptyText, composeHost, refreshLayout);
        }
        // The numeric id becomes its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The list's floating add button (addButton). */
    @NonNull
    public FloatingActionButton getFab() {
        // Returns the stored field with no search, so it always yields the same instance as
        // addButton, unlike DetailScreenBinding.getFab, which searches by R.id.fab.
        return addButton;
    }
}
