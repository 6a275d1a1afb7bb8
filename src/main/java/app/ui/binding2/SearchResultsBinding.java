/*
 * Binds a layout of fifteen required children under a ConstraintLayout root: a back button,
 * SearchView, ChipGroup, filter button, empty and result-count texts, icon, divider, Group, title,
 * StateRecyclerView, AppBarLayout, LinearLayout container, Barrier and HorizontalScrollView. bind
 * resolves them in a fixed order, each nested in the previous null check, and builds the binding
 * only when every one is found. inflate creates the layout without attaching it and reuses bind,
 * so both paths share the same requirements and error message.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import fiix.tech.assets.Layout2;
import fiix.tech.assets.ResourceIds;
import fiix.views.StateRecyclerView;

public final class SearchResultsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Group resultsGroup;
    @NonNull
    public final MaterialButton filterButton;
    @NonNull
    public final TextView resultCountText;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final StateRecyclerView recyclerView;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order matches the lookup order in bind, while the fields are declared in another
     * order. The call in bind depends on this order, and the TextView parameters could be swapped
     * without a compile error.
     */
    private SearchResultsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull SearchView searchView,
            @NonNull ChipGroup chipGroup,
            @NonNull MaterialButton filterButton,
            @NonNull TextView emptyText,
            @NonNull TextView resultCountText,
            @NonNull ImageView iconImage,
            @NonNull View divider,
            @NonNull Group resultsGroup,
            @NonNull TextView titleText,
            @NonNull StateRecyclerView recyclerView,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout container,
            @NonNull Barrier barrier,
            @NonNull HorizontalScrollView scrollView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchView = searchView;
        this.chipGroup = chipGroup;
        this.filterButton = filterButton;
        this.emptyText = emptyText;
        this.resultCountText = resultCountText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.resultsGroup = resultsGroup;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.appBar = appBar;
        this.container = container;
        this.barrier = barrier;
        this.scrollView = scrollView;
    }

    public static SearchResultsBinding bind(View rootView) {
        // The back button is looked up first; if it is absent, no other child is searched.
        int id = ResourceIds.backButton;
        // findChildViewById runs findViewById on each child of the root, so it finds views at any
        // depth below the root, but never the root itself.
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = ResourceIds.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView != null) {
                id = ResourceIds.chipGroup;
                ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
                if (chipGroup != null) {
                    id = ResourceIds.filterButton;
                    MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
                    if (filterButton != null) {
                        id = ResourceIds.emptyText;
                        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                        if (emptyText != null) {
                            id = ResourceIds.resultCountText;
                            TextView resultCountText = ViewBindings.findChildViewById(rootView, id);
                            if (resultCountText != null) {
                                id = ResourceIds.iconImage;
                                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                if (iconImage != null) {
                                    id = ResourceIds.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        // The Group is resolved like any other view; it must exist
                                        // even if nothing reads resultsGroup.
                                        id = ResourceIds.resultsGroup;
                                        Group resultsGroup = ViewBindings.findChildViewById(rootView, id);
                                        if (resultsGroup != null) {
                                            id = ResourceIds.titleText;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                // This layout uses ResourceIds.recyclerView, whereas
                                                // ProgressListBinding resolves its StateRecyclerView
                                                // through ResourceIds.progressRecyclerView.
                                                id = ResourceIds.recyclerView;
                                                StateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = ResourceIds.appBar;
                                                    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (appBar != null) {
                                                        id = ResourceIds.container;
                                                        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                                                        if (container != null) {
                                                            // The barrier is the fourteenth lookup, so a layout
                                                            // missing it fails only after thirteen views were
                                                            // found.
                                                            id = ResourceIds.barrier;
                                                            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                                                            if (barrier != null) {
                                                                id = ResourceIds.scrollView;
                                                                HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                // scrollView is the last required child, and this
                                                                // branch is the only one that returns.
                                                                if (scrollView != null) {
                                                                    // Casting here means a non-ConstraintLayout root
                                                                    // raises ClassCastException only after all fifteen
                                                                    // lookups passed.
                                                                    return new SearchResultsBinding((ConstraintLayout) rootView,
                                                                            backButton,
                                                                            searchView,
                                                                            chipGroup,
                                                                            filterButton,
                                                                            emptyText,
                                                                            resultCountText,
                                                                            iconImage,
                                                                            divider,
                                                                            resultsGroup,
                                                                            titleText,
                                                                            recyclerView,
                                                                            appBar,
                                                                            container,
                                                                            barrier,
                                                                            scrollView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID tried last. For example, if emptyText is missing, backButton through
        // filterButton were found, id equals ResourceIds.emptyText, and the ten later lookups
        // never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root itself, which bind casts; parent only
        // contributes layout params.
        View root = inflater.inflate(Layout2.searchResults, parent, false);
        // parent must be non-null when this flag is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind searched and cast.
        return rootView;
    }
}
