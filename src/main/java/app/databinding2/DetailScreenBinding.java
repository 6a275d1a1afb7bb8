/*
 * Holds direct references to the child views of one detail-screen layout so callers reach them
 * through final fields instead of repeated id searches. inflate builds the view tree from
 * LayoutIds.detailLayout, optionally attaches it to a parent, and hands it to bind. bind looks up
 * nineteen required children by ViewIds constants in a fixed order and passes them, with the root
 * cast to CoordinatorLayout, to the private constructor. The first child not found stops bind with
 * a NullPointerException naming that id. Apart from getSwipeRefresh, the get accessors at the end
 * search the tree again by R.id constants that bind never requires.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fiix.views.StateRecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class DetailScreenBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. Its type sets the rule that the layout root must
     * be a CoordinatorLayout: bind casts to it and throws ClassCastException otherwise, even after
     * every child was found.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Bound from ViewIds.addButton, the constant ListFabBinding and ListLayoutBinding use for
     * their addButton field, and not from the R.id.fab constant that getFab searches.
     */
    @NonNull
    public final FloatingActionButton actionButton;

    /**
     * Bound from ViewIds.composeHost, so the field name and the id name differ; composeHeader, by
     * contrast, uses ViewIds.composeHeader.
     */
    @NonNull
    public final ComposeView composeFooter;

    @NonNull
    public final ComposeView composeHeader;

    @NonNull
    public final View dividerView;

    @NonNull
    public final StateRecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View sectionTop;

    @NonNull
    public final View sectionBottom;

    /**
     * A ConstraintLayout Group draws nothing itself; changing its visibility changes the
     * visibility of every view it references, so one call shows or hides a set of views.
     */
    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * The same instance that getSwipeRefresh returns, so code may use either path.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final View spacerView;

    @NonNull
    public final ImageView infoIcon;

    /**
     * Private, so bind is the only way to get an instance, and all nineteen fields are non-null
     * once it returns. Parameters follow bind's lookup order rather than the field declaration
     * order. Several share a type such as View, ImageView or TextView, so two swapped arguments
     * still compile but put views in the wrong fields.
     */
    private DetailScreenBinding(@NonNull CoordinatorLayout root,
            @NonNull TextView titleText, @NonNull View dividerView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
            @NonNull View sectionTop, @NonNull View sectionBottom,
            @NonNull ImageView closeIcon, @NonNull ComposeView composeHeader,
            @NonNull FloatingActionButton actionButton,
            @NonNull ComposeView composeFooter, @NonNull View spacerView,
            @NonNull Button retryButton,
            @NonNull Group emptyGroup, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull StateRecyclerView recyclerView, @NonNull TextView subtitleText,
            @NonNull ImageView infoIcon, @NonNull ConstraintLayout footerLayout,
            @NonNull TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.sectionTop = sectionTop;
        this.sectionBottom = sectionBottom;
        this.closeIcon = closeIcon;
        this.composeHeader = composeHeader;
        this.actionButton = actionButton;
        this.composeFooter = composeFooter;
        this.spacerView = spacerView;
        this.retryButton = retryButton;
        this.emptyGroup = emptyGroup;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.infoIcon = infoIcon;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so LayoutInflater still uses parent to build layout
        // params of the right type without attaching. parent may be null only when attachToParent
        // is false, because the next branch calls addView on it.
        View root = inflater.inflate(LayoutIds.detailLayout, parent, false);
        if (attachToParent) {
            // Attached before bind runs, so if bind then throws, the inflated view remains a child
            // of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id still holding the id that was not found.
        int id;
        // Example: with the title present and the divider absent, the second check breaks with id
        // equal to ViewIds.detailDividerView, and the seventeen later lookups never run.
        missingId: {
            id = ViewIds.detailTitleText;
            // findChildViewById searches the children of rootView and their subtrees and returns
            // null when no view carries the id; the result is cast to the declared local type.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.detailDividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.detailContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.sectionTop;
            View sectionTop = ViewBindings.findChildViewById(rootView, id);
            if (sectionTop == null) {
                break missingId;
            }

            id = ViewIds.sectionBottom;
            View sectionBottom = ViewBindings.findChildViewById(rootView, id);
            if (sectionBottom == null) {
                break missingId;
            }

            id = ViewIds.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ViewIds.composeHeader;
            ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
            if (composeHeader == null) {
                break missingId;
            }

            // Here the shared ViewIds.addButton constant is stored under the field name
            // actionButton.
            id = ViewIds.addButton;
            FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.composeHost;
            ComposeView composeFooter = ViewBindings.findChildViewById(rootView, id);
            if (composeFooter == null) {
                break missingId;
            }

            id = ViewIds.spacerView;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            id = ViewIds.retryButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = ViewIds.emptyGroup;
            Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup == null) {
                break missingId;
            }

            id = ViewIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.detailRecyclerView;
            StateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.detailSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.infoIcon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all nineteen searches succeeded, so the constructor never sees a
            // null argument.
            return new DetailScreenBinding((CoordinatorLayout) rootView, titleText, dividerView,
                    contentLayout, iconImage, sectionTop, sectionBottom, closeIcon, composeHeader,
                    actionButton, composeFooter, spacerView, retryButton, emptyGroup, refreshLayout, recyclerView,
                    subtitleText, infoIcon, footerLayout, footerText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message, and itself throws Resources.NotFoundException if the id does not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by exception rather than by returning a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The assetActionsIcon view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.ImageView getAssetActionsIcon() {
        // Unlike the fields, this uses an R.id constant outside ViewIds that bind does not
        // require, so whether the layout contains this view is not checked when the binding is
        // created.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assetActionsIcon);
    }

    /** The assetOptionsIcon view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.ImageView getAssetOptionsIcon() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assetOptionsIcon);
    }

    /** The fab view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public com.google.android.material.floatingactionbutton.FloatingActionButton getFab() {
        // Searches R.id.fab, a different constant from the ViewIds.addButton behind actionButton;
        // which view each finds depends on the resource values, not on this class.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.fab);
    }

    /** The progressBarContainer view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public androidx.compose.ui.platform.ComposeView getProgressBarContainer() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.progressBarContainer);
    }

    /** The quickCompleteButton view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.Button getQuickCompleteButton() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.quickCompleteButton);
    }

    /** The quickCompleteGroup view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.Group getQuickCompleteGroup() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.quickCompleteGroup);
    }

    /** The selectedAssetName view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.TextView getSelectedAssetName() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.selectedAssetName);
    }

    /** The state view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.ImageView getState() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.state);
    }

    /** The taskLayout view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.view.View getTaskLayout() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.taskLayout);
    }

    /** The pull-to-refresh view that holds the task list. */
    @androidx.annotation.NonNull
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getSwipeRefresh() {
        // Returns the stored refreshLayout field directly, so unlike its neighbours it costs no
        // tree search and always returns the same instance.
        return refreshLayout;
    }

    /** The assetThumbnail view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.ImageView getAssetThumbnail() {
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assetThumbnail);
    }

    /** The assetDetailsBottomBorder view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.view.View getAssetDetailsBottomBorder() {
        // As with the other searching getters, holding the returned reference avoids walking the
        // view tree again on later uses.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assetDetailsBottomBorder);
    }
}
