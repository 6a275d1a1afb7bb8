/*
 * Binds a card layout whose root ConstraintLayout also serves as the card container, holding
 * references to a thumbnail, name, subtitle and detail texts, an overlay view, a badge image and a
 * badge group. bind resolves seven children in sequence and throws, naming the first one not
 * found. inflate builds the layout without attaching it, adds it to the parent only if asked, and
 * then hands it to bind. Two further getters resolve other views through getRoot when called,
 * instead of storing them at bind time.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.assets.Layout2;
import fiix.tech.assets.ResourceIds;

public final class CardItemBinding implements ViewBinding {
    /**
     * Holds the same object as cardContainer, so getRoot and the public field expose one view.
     */
    private final ConstraintLayout rootView;
    public final ImageView thumbnail;
    @NonNull
    public final ConstraintLayout cardContainer;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final Group badgeGroup;
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView nameText;
    public final ImageView badgeImage;
    public final TextView subtitleText;

    private CardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView thumbnail,
            @NonNull TextView nameText,
            @NonNull ConstraintLayout cardContainer,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull View overlay,
            @NonNull ImageView badgeImage,
            @NonNull Group badgeGroup) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.nameText = nameText;
        this.cardContainer = cardContainer;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.overlay = overlay;
        this.badgeImage = badgeImage;
        this.badgeGroup = badgeGroup;
    }

    /**
     * Runs seven child lookups, each nested under the previous null check. The root is never
     * looked up. It is taken by cast after the thumbnail and name checks, so a root of the wrong
     * type surfaces only once those two views are present.
     */
    public static CardItemBinding bind(View rootView) {
        int id = ResourceIds.cardThumbnail;
        ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
        if (thumbnail != null) {
            id = ResourceIds.cardName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                // The root view doubles as the card container.
                ConstraintLayout cardContainer = (ConstraintLayout) rootView;
                id = ResourceIds.cardSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ResourceIds.cardDetail;
                    TextView detailText = ViewBindings.findChildViewById(rootView, id);
                    if (detailText != null) {
                        // The overlay field is resolved from ResourceIds.MOVE_BUTTON, so a missing
                        // overlay is reported under that resource's name.
                        id = ResourceIds.MOVE_BUTTON;
                        View overlay = ViewBindings.findChildViewById(rootView, id);
                        if (overlay != null) {
                            id = ResourceIds.cardBadgeImage;
                            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                            if (badgeImage != null) {
                                id = ResourceIds.cardBadgeGroup;
                                Group badgeGroup = ViewBindings.findChildViewById(rootView, id);
                                if (badgeGroup != null) {
                                    // cardContainer is passed as both the rootView and the
                                    // cardContainer argument, so the two fields refer to the same
                                    // instance.
                                    return new CardItemBinding(cardContainer,
                                            thumbnail,
                                            nameText,
                                            cardContainer,
                                            subtitleText,
                                            detailText,
                                            overlay,
                                            badgeImage,
                                            badgeGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID tried last. For example, if detailText is absent, id is
        // ResourceIds.cardDetail, and the overlay, badge image and badge group lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardItemBinding inflate(LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is the view bind has to search and cast. Passing parent still lets the
        // inflater build layout params for it.
        View root = inflater.inflate(Layout2.cardItem, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it.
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

    /** The assetSelect view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.ImageView getAssetSelect() {
        // Uses fiix.tech.R.id rather than ResourceIds, and searches below getRoot, the same
        // ConstraintLayout that bind checked.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.assetSelect);
    }

    /** The subAssetsGroup view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.Group getSubAssetsGroup() {
        // Resolved the same way as getAssetSelect, but typed as a ConstraintLayout Group.
        return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.subAssetsGroup);
    }
}
