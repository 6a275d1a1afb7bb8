/*
 * Binds a layout whose root is a ConstraintLayout holding one StateRecyclerView, giving typed
 * access to both. inflate builds R.layout.include_state_list, adds it to the parent only when
 * asked, and passes the root to bind. bind finds the list by R.id.list and throws a
 * NullPointerException naming that ID if it is absent.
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

public final class StateListBinding implements ViewBinding {

    /*
     * rootView
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final StateRecyclerView list;

    private StateListBinding(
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

    public static StateListBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflate the root view
        View root = inflater.inflate(
            R.layout.include_state_list,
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

    public static StateListBinding bind(
        View root
    ) {
        // container is the root itself, not a child lookup, so container and getRoot return the
        // same object. This cast runs before the list search, so a root that is not a
        // ConstraintLayout fails with ClassCastException before any lookup.
        ConstraintLayout container = (ConstraintLayout) root;
        StateRecyclerView listView;

        int id = R.id.list;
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

        return new StateListBinding(
            (ConstraintLayout) root,
            container,
            listView
        );
    }
}
