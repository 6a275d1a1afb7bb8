/*
 * Binds a list-item layout that has a label, an EditText and two more TextViews under a
 * ConstraintLayout root. inflate builds R.layout.list_item_text_edit, attaches it to the parent
 * only when asked, and passes the root to bind. bind resolves the four children in order and
 * throws a NullPointerException naming the first missing ID. The private constructor means every
 * instance has all four views set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class TextEditBinding implements ViewBinding {

    /*
     * rootView
     */
    private final ConstraintLayout rootView;

    public final TextView labelView;

    /**
     * Typed as EditText, so callers can read and change the entered text directly through this
     * field.
     */
    public final EditText inputField;

    public final TextView helperView;

    public final TextView counterView;

    private TextEditBinding(
        ConstraintLayout rootView,
        TextView labelView,
        EditText inputField,
        TextView helperView,
        TextView counterView
    ) {
        // Initialize the members
        this.rootView = rootView;
        this.labelView = labelView;
        this.inputField = inputField;
        this.helperView = helperView;
        this.counterView = counterView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attach set to false makes the inflater return the item root for bind. The
     * optional addView needs a non-null parent.
     */
    public static TextEditBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflate the root view
        View root = inflater.inflate(
            R.layout.list_item_text_edit,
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
     * Four lookups run in order, and the first that returns null throws with that ID's resource
     * name. If several views are absent, the exception names only the first one.
     */
    public static TextEditBinding bind(
        View root
    ) {
        TextView labelView;
        EditText inputField;
        TextView helperView;
        TextView counterView;

        int id = R.id.label_view;
        if ((labelView = ViewBindings.findChildViewById(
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

        if ((helperView = ViewBindings.findChildViewById(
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

        if ((counterView = ViewBindings.findChildViewById(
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

        // The root is cast to ConstraintLayout only after every child lookup has succeeded, so a
        // wrong root type surfaces as ClassCastException at this point.
        return new TextEditBinding(
            (ConstraintLayout) root,
            labelView,
            inputField,
            helperView,
            counterView
        );
    }
}
