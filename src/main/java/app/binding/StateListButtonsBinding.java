/*
 * Gives typed access to a list screen section under a ConstraintLayout root. It holds a header, a
 * StateRecyclerView, an add button, an empty-state FrameLayout, a footer and a retry button.
 * inflate builds R.layout.include_state_list_buttons, adds it to the parent if asked, and passes
 * the root to bind. bind searches the six children in order and throws a NullPointerException
 * naming the first missing ID. Because the constructor is private and bind rejects nulls, each
 * public field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import fiix.views.StateRecyclerView;

public final class StateListButtonsBinding implements ViewBinding {

    /*
     * rootView
     */
    private final ConstraintLayout rootView;

    /**
     * header and footer are typed as plain View, so callers can use only View methods on them
     * unless they cast.
     */
    public final View header;

    public final StateRecyclerView list;

    public final Button addButton;

    public final FrameLayout emptyContainer;

    public final View footer;

    public final Button retryButton;

    private StateListButtonsBinding(
        ConstraintLayout rootView,
        View header,
        StateRecyclerView list,
        Button addButton,
        FrameLayout emptyContainer,
        View footer,
        Button retryButton
    ) {
        // Initialize the members
        this.rootView = rootView;
        this.header = header;
        this.list = list;
        this.addButton = addButton;
        this.emptyContainer = emptyContainer;
        this.footer = footer;
        this.retryButton = retryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is called with attach set to false so that it returns the layout root, which
     * bind requires. Adding to the parent happens separately and needs a non-null parent.
     */
    public static StateListButtonsBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflate the root view
        View root = inflater.inflate(
            R.layout.include_state_list_buttons,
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

    public static StateListButtonsBinding bind(
        View root
    ) {
        View header;
        StateRecyclerView listView;
        Button addButton;
        FrameLayout emptyContainer;
        View footer;
        Button retryButton;

        // id tracks the ID under search so the error message names the right view. The list here
        // is looked up by R.id.button_list, not R.id.list.
        int id = R.id.header;
        if ((header = ViewBindings.findChildViewById(
            root,
            id
        )) == null) {
            // The message is built from getResourceName. For example, a missing footer gives
            // "Missing required view with ID: " followed by the package name and id/footer.
            String missing = root.getResources().getResourceName(
                id
            );
            throw new NullPointerException(
                "Missing required view with ID: ".concat(
                    missing
                )
            );
        }

        if ((listView = ViewBindings.findChildViewById(
            root,
            id = R.id.button_list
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

        if ((addButton = ViewBindings.findChildViewById(
            root,
            id = R.id.add_button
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

        if ((emptyContainer = ViewBindings.findChildViewById(
            root,
            id = R.id.empty_container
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

        if ((footer = ViewBindings.findChildViewById(
            root,
            id = R.id.footer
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

        if ((retryButton = ViewBindings.findChildViewById(
            root,
            id = R.id.retry_button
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

        // The cast to ConstraintLayout comes last, so a wrong root type shows up only after all
        // six children have been found.
        return new StateListButtonsBinding(
            (ConstraintLayout) root,
            header,
            listView,
            addButton,
            emptyContainer,
            footer,
            retryButton
        );
    }
}
