/*
 * Binds a layout with one required AppCompatEditText under a ConstraintLayout root, plus a getter
 * that resolves another EditText through getRoot. bind throws, naming inputText, if that view is
 * absent. inflate builds the layout without attaching it, adds it to the parent if asked, and
 * delegates to bind.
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

public final class SingleEditTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public
    final AppCompatEditText inputText;

    private SingleEditTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText inputText) {
        this.rootView = rootView;
        this.inputText = inputText;
    }

    public static SingleEditTextBinding bind(View rootView) {
        int id = ResourceIds.inputText;
        AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
        // Only one child is required, so an early throw replaces nesting; the message carries the
        // package:type/entry resource name.
        if (inputText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ClassCastException if the root is not a ConstraintLayout; this is reached only after
        // inputText was found.
        return new SingleEditTextBinding((ConstraintLayout) rootView, inputText);
    }

    public static SingleEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout root; parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(Layout2.singleEditText, parent, false);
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

    /** The assetField view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getAssetField() {
        // Searches below getRoot by fiix.tech.R.id rather than ResourceIds, storing nothing
        // between calls.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assetField);
    }
}
