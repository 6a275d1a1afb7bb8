/*
 * Binds a layout whose single required child is an AppCompatEditText, under a ConstraintLayout
 * root. bind checks that one child and throws, naming its ID, if it is absent. inflate creates the
 * layout without attaching it and delegates to bind. getCustomFieldEdit resolves another EditText
 * through getRoot when called.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.assets.Layout2;
import fiix.tech.assets.ResourceIds;

public final class SearchEditBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatEditText searchInput;

    private SearchEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText searchInput) {
        this.rootView = rootView;
        this.searchInput = searchInput;
    }

    /**
     * With one required view there is no nesting: the null check throws early, and the constructor
     * runs only after it passes.
     */
    public static SearchEditBinding bind(View rootView) {
        int id = ResourceIds.searchInput;
        AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs after the child check, so a missing searchInput is reported before a wrong
        // root type would be.
        return new SearchEditBinding((ConstraintLayout) rootView, searchInput);
    }

    public static SearchEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(Layout2.searchEdit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The customFieldEdit view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getCustomFieldEdit() {
        // Searches below getRoot by fiix.tech.R.id rather than ResourceIds, storing nothing
        // between calls.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.customFieldEdit);
    }
}
