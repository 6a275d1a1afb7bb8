/*
 * Holds typed references to the ten child views of a scrolling form layout, so callers can reach
 * them without repeated lookups. inflate builds R.layout.include_scroll_form, adds it to a parent
 * if asked, and hands the root to bind. bind resolves each child by ID and throws a
 * NullPointerException naming the first ID it cannot find. The constructor is private, so every
 * instance comes from bind, and every public field is non-null once an instance exists. getRoot
 * returns the ScrollView that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ScrollFormBinding implements ViewBinding {

    /*
     * rootView
     */
    private final ScrollView rootView;

    /**
     * Each view field is final and is set only in the private constructor. bind passes only the
     * results of lookups that have already been checked, so none of these fields ever holds null.
     */
    public final AppCompatImageButton backButton;

    public final TextView titleView;

    public final TextView subtitleView;

    public final AppCompatEditText inputField;

    public final TextView hintView;

    public final AppCompatImageButton clearButton;

    public final View divider;

    public final TextView errorView;

    public final Button saveButton;

    public final Button cancelButton;

    private ScrollFormBinding(
        ScrollView rootView,
        AppCompatImageButton backButton,
        TextView titleView,
        TextView subtitleView,
        AppCompatEditText inputField,
        TextView hintView,
        AppCompatImageButton clearButton,
        View divider,
        TextView errorView,
        Button saveButton,
        Button cancelButton
    ) {
        // Initialize the members
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputField = inputField;
        this.hintView = hintView;
        this.clearButton = clearButton;
        this.divider = divider;
        this.errorView = errorView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Returns the same view that bind received. The cast in bind means that view must be a
     * ScrollView.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attach set to false and then added by hand. This way the
     * inflater returns the layout's own root, which bind needs; passing true would make inflate
     * return the parent instead. When attachToParent is true, parent must be non-null or addView
     * throws.
     */
    public static ScrollFormBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflate the root view
        View root = inflater.inflate(
            R.layout.include_scroll_form,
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
     * Works on any view that is already inflated, not only one made by inflate. Children are
     * searched in declaration order, and the first missing ID ends the method, so later views are
     * never looked up.
     */
    public static ScrollFormBinding bind(
        View root
    ) {
        AppCompatImageButton backButton;
        TextView titleView;
        TextView subtitleView;
        AppCompatEditText inputField;
        TextView hintView;
        AppCompatImageButton clearButton;
        View divider;
        TextView errorView;
        Button saveButton;
        Button cancelButton;

        // id holds the ID currently being searched, so the shared error branch can report it. Each
        // later condition reassigns id inside the call's arguments before the search runs, which
        // keeps the message in step with the lookup.
        int id = R.id.back_button;
        if ((backButton = ViewBindings.findChildViewById(
            root,
            id
        )) == null) {
            // getResourceName turns the numeric ID into its full name in package:type/entry form,
            // for example ending in id/back_button. It throws Resources.NotFoundException if those
            // resources do not know the ID.
            String missing = root.getResources().getResourceName(
                id
            );
            // Throwing here, instead of returning a binding with some fields unset, is what lets
            // callers use every field without a null check.
            throw new NullPointerException(
                "Missing required view with ID: ".concat(
                    missing
                )
            );
        }

        if ((titleView = ViewBindings.findChildViewById(
            root,
            id = R.id.label_view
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
            id = R.id.subtitle_view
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

        if ((inputField = ViewBindings.findChildViewById(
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

        if ((hintView = ViewBindings.findChildViewById(
            root,
            id = R.id.hint_view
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

        if ((clearButton = ViewBindings.findChildViewById(
            root,
            id = R.id.clear_button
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

        if ((divider = ViewBindings.findChildViewById(
            root,
            id = R.id.divider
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

        if ((errorView = ViewBindings.findChildViewById(
            root,
            id = R.id.error_view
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

        if ((saveButton = ViewBindings.findChildViewById(
            root,
            id = R.id.save_button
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

        if ((cancelButton = ViewBindings.findChildViewById(
            root,
            id = R.id.cancel_button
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

        // The cast throws ClassCastException when root is not a ScrollView. It runs only after all
        // ten child lookups have succeeded.
        return new ScrollFormBinding(
            (ScrollView) root,
            backButton,
            titleView,
            subtitleView,
            inputField,
            hintView,
            clearButton,
            divider,
            errorView,
            saveButton,
            cancelButton
        );
    }
}
