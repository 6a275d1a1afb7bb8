/*
 * Wraps an already inflated header layout whose root is a ConstraintLayout, holding direct
 * references to its icon, title text and two buttons so callers need no repeated lookups. The
 * constructor is private, so bind is the only way to get an instance. bind looks the four children
 * up in a fixed order and throws on the first one it cannot find. ProgressListBinding calls this
 * bind on its included header view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.assets.ResourceIds;

public final class ActionBarBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton primaryButton;
    public final TextView titleText;
    public final AppCompatButton secondaryButton;
    public final AppCompatImageView icon;

    private ActionBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull TextView titleText,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Looks up icon, title, primary button and secondary button in that order. Each lookup runs
     * only if the previous one found its view, and id is updated just before each lookup, so id
     * always holds the ID that was tried last.
     */
    public static ActionBarBinding bind(View view) {
        int id = ResourceIds.actionBarIcon;
        AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ResourceIds.actionBarTitle;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ResourceIds.primaryButton;
                AppCompatButton primaryButton = ViewBindings.findChildViewById(view, id);
                if (primaryButton != null) {
                    id = ResourceIds.secondaryButton;
                    AppCompatButton secondaryButton = ViewBindings.findChildViewById(view, id);
                    if (secondaryButton != null) {
                        // The cast throws ClassCastException if the view is not a
                        // ConstraintLayout; it runs only after all four children were found.
                        return new ActionBarBinding((ConstraintLayout) view,
                                icon,
                                titleText,
                                primaryButton,
                                secondaryButton);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing title leaves id at
        // ResourceIds.actionBarTitle, so getResourceName yields that resource's package:type/entry
        // name for the message, and neither button is ever searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
