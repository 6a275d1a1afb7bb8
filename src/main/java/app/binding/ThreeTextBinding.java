/*
 * Binds a list-item layout of three TextViews under a ConstraintLayout root. inflate builds
 * R.layout.list_item_three_text, optionally adds it to the parent, and passes the root to bind.
 * bind looks up each text view in turn and throws a NullPointerException naming the first missing
 * ID. Since the constructor is private, each instance holds three non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ThreeTextBinding implements ViewBinding {

    /*
     * rootView
     */
    private final ConstraintLayout rootView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView detailView;

    private ThreeTextBinding(
        ConstraintLayout rootView,
        TextView titleView,
        TextView subtitleView,
        TextView detailView
    ) {
        // Initialize the members
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attach set to false so that bind receives the item root. The
     * manual addView runs only when attachToParent is true, and it needs a non-null parent.
     */
    public static ThreeTextBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflate the root view
        View root = inflater.inflate(
            R.layout.list_item_three_text,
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

    /**
     * Each lookup reassigns id before searching, so the shared error text always names the ID that
     * was just missed. For example, a missing detail view gives a message ending in
     * id/detail_view.
     */
    public static ThreeTextBinding bind(
        View root
    ) {
        TextView titleView;
        TextView subtitleView;
        TextView detailView;

        int id = R.id.title_view;
        if ((titleView = ViewBindings.findChildViewById(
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

        if ((subtitleView = ViewBindings.findChildViewById(
            root,
            id = R.id.input_field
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

        if ((detailView = ViewBindings.findChildViewById(
            root,
            id = R.id.detail_view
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

        // The ConstraintLayout cast runs last and throws ClassCastException for any other root
        // type.
        return new ThreeTextBinding(
            (ConstraintLayout) root,
            titleView,
            subtitleView,
            detailView
        );
    }
}
