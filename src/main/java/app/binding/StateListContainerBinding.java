/*
 * Binds a ConstraintLayout root and the single StateRecyclerView inside it, with the same fields
 * as StateListBinding but for R.layout.include_state_list_container. inflate inflates without
 * attaching, optionally adds the root to the parent, and delegates to bind. bind throws a
 * NullPointerException with the resource name if the list is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import fiix.views.StateRecyclerView;

public final class StateListContainerBinding implements ViewBinding {

    /*
     * rootView
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final StateRecyclerView list;

    private StateListContainerBinding(
        ConstraintLayout rootView,
        ConstraintLayout container,
        StateRecyclerView list
    ) {
        // Initialize the members
        this.rootView = rootView;
        this.container = container;
        this.list = list;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StateListContainerBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflate the root view
        View root = inflater.inflate(
            R.layout.include_state_list_container,
            parent,
            false
        );

        // Attach the view to the parent
        if (attachToParent) {
            parent.addView(root);
        }

        // Return the binding
        return bind(root);
    }

    public static StateListContainerBinding bind(
        View root
    ) {
        // The root is cast and stored as container, so container and getRoot refer to one object.
        // A root of another type throws ClassCastException here, before the list lookup.
        ConstraintLayout container = (ConstraintLayout) root;
        StateRecyclerView listView;

        // The list is found by R.id.container_list. A layout that uses R.id.list instead would
        // fail this lookup even though the fields match StateListBinding's.
        int id = R.id.container_list;
        if ((listView = ViewBindings.findChildViewById(
            root,
            id
        )) == null) {
            String missing = root.getResources().getResourceName(
                id
            );
            throw new NullPointerException(
                "Missing required view with ID: ".concat(
                    missing
                )
            );
        }

        return new StateListContainerBinding(
            (ConstraintLayout) root,
            container,
            listView
        );
    }
}
