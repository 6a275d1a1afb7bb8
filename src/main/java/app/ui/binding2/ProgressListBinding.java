/*
 * Binds a list layout with a frame, a retry button, an included header, a StateRecyclerView and a
 * ProgressButton under a ConstraintLayout root. bind resolves these children in order. For the
 * header, it hands the found view to ActionBarBinding.bind, so the header's own four children must
 * also be present. Any missing view, at either level, stops binding with a NullPointerException
 * naming that view's ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.assets.Layout2;
import fiix.tech.assets.ResourceIds;
import fiix.tech.ux.ProgressButton;
import fiix.views.StateRecyclerView;

public final class ProgressListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton retryButton;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ProgressButton progressButton;
    /**
     * This field holds a nested binding rather than a view; the header root is reachable through
     * headerInclude.getRoot().
     */
    @NonNull
    public final ActionBarBinding headerInclude;
    @NonNull
    public final StateRecyclerView recyclerView;

    private ProgressListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frame,
            @NonNull AppCompatButton retryButton,
            @NonNull ActionBarBinding headerInclude,
            @NonNull StateRecyclerView recyclerView,
            @NonNull ProgressButton progressButton) {
        this.rootView = rootView;
        this.frame = frame;
        this.retryButton = retryButton;
        this.headerInclude = headerInclude;
        this.recyclerView = recyclerView;
        this.progressButton = progressButton;
    }

    public static ProgressListBinding bind(View rootView) {
        int id = ResourceIds.frame;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
        if (frame != null) {
            id = ResourceIds.retryButton;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
                id = ResourceIds.header;
                // Only the header's root is looked up here, as a plain View. Its ConstraintLayout
                // type is checked by the nested bind.
                View headerView = ViewBindings.findChildViewById(rootView, id);
                if (headerView != null) {
                    // The header is an included layout with its own binding.
                    ActionBarBinding headerInclude = ActionBarBinding.bind(headerView);
                    // id is reassigned only after the nested bind returns, so a later failure
                    // still names a view of this layout.
                    id = ResourceIds.progressRecyclerView;
                    StateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ResourceIds.progressButton;
                        ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
                        if (progressButton != null) {
                            return new ProgressListBinding((ConstraintLayout) rootView,
                                    frame,
                                    retryButton,
                                    headerInclude,
                                    recyclerView,
                                    progressButton);
                        }
                    }
                }
            }
        }
        // Reached only for missing views of this layout. For example, a missing progressButton
        // leaves id at ResourceIds.progressButton after the other four were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root, which bind casts. parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(Layout2.progressList, parent, false);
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
