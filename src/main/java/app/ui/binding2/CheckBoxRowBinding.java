/*
 * Binds a row layout that holds a label and a checkbox under a ConstraintLayout root. inflate
 * creates the row without attaching it, adds it to the parent if asked, and delegates to bind.
 * bind requires both children and throws, naming whichever is missing first.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.assets.Layout2;
import fiix.tech.assets.ResourceIds;

public final class CheckBoxRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final TextView labelText;


    private CheckBoxRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView labelText,
            @NonNull AppCompatCheckBox checkBox) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.checkBox = checkBox;
    }

    /**
     * The label is checked before the checkbox, so when both are absent the message names
     * checkBoxLabel and the checkbox is never searched.
     */
    public static CheckBoxRowBinding bind(View rootView) {
        int id = ResourceIds.checkBoxLabel;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText != null) {
            id = ResourceIds.checkBox;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox != null) {
                // ClassCastException if the root is not a ConstraintLayout; this is reached only
                // after both children were found.
                return new CheckBoxRowBinding((ConstraintLayout) rootView, labelText, checkBox);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params, and attaching happens by hand afterwards, so
        // the view returned here is always the row root.
        View root = inflater.inflate(Layout2.checkBoxRow, parent, false);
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
}
