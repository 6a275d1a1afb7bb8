/*
 * Binds an input layout made of an EditText, a hint label, a helper label and a clear icon under a
 * ConstraintLayout root. bind requires all four children and reports the first one that is
 * missing. inflate creates the layout without attaching it and routes through bind. Three more
 * getters resolve other views through getRoot when called, rather than storing them at bind time.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.assets.Layout2;
import fiix.tech.assets.ResourceIds;

public final class InputFieldBinding implements ViewBinding {
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final EditText inputField;
    /**
     * Not annotated like the other fields, but bind constructs only after clearIcon was found, so
     * it is non-null on every built binding.
     */
    public final ImageView clearIcon;

    private InputFieldBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText inputField,
            @NonNull TextView hintText,
            @NonNull TextView helperText,
            @NonNull ImageView clearIcon) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.hintText = hintText;
        this.helperText = helperText;
        this.clearIcon = clearIcon;
    }

    /**
     * Declared after the constructor; its position has no effect, since the constructor assigns it
     * like the others.
     */
    private final ConstraintLayout rootView;

    public static InputFieldBinding bind(View rootView) {
        // The input field is the first lookup. If it is missing, the message names inputField and
        // no label lookups run.
        int id = ResourceIds.inputField;
        EditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField != null) {
            id = ResourceIds.inputHint;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText != null) {
                id = ResourceIds.inputHelper;
                TextView helperText = ViewBindings.findChildViewById(rootView, id);
                if (helperText != null) {
                    // The clear icon is checked last, so its absence is reported only when the
                    // other three views exist.
                    id = ResourceIds.clearIcon;
                    ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
                    if (clearIcon != null) {
                        return new InputFieldBinding((ConstraintLayout) rootView,
                                inputField,
                                hintText,
                                helperText,
                                clearIcon);
                    }
                }
            }
        }
        // id holds the ID tried last; for example, a missing helper label leaves id at
        // ResourceIds.inputHelper.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attachToParent stays false, so the view returned is
        // the layout root that bind expects.
        View root = inflater.inflate(Layout2.inputField, parent, false);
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

    /** The cfInlineInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.EditText getCfInlineInput() {
        // Searches below getRoot by fiix.tech.R.id, not ResourceIds; nothing is kept in a field.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.cfInlineInput);
    }

    /** The cfInput view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getCfInput() {
        // Resolved like getCfInlineInput, but typed as a TextView.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.cfInput);
    }

    /** The chevron view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.ImageView getChevron() {
        // Resolved the same way, typed as an ImageView.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.chevron);
    }
}
