/*
 * Binds the profile row layout. bind finds the icon, title, detail text, included header, avatar
 * and caption under a ConstraintLayout root. It wraps the header view in its own FooterBinding and
 * stops with a NullPointerException naming the first id it cannot find. inflate creates the row,
 * optionally attaches it, and feeds it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class ProfileItemBinding implements ViewBinding {
    private final ConstraintLayout a;
    public final ImageView avatar;
    public final TextView caption;
    /**
     * Same object as the root; bind passes the cast root view for both.
     */
    public final ConstraintLayout content;
    /**
     * Nested binding for the included header, built by FooterBinding.bind from the view found
     * under profileHeader.
     */
    public final FooterBinding header;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Argument order differs from the field order above: icon, title, content, subtitle, header,
     * avatar, caption. Neighbouring TextView or ImageView parameters can be swapped without a
     * compile error.
     */
    private ProfileItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ConstraintLayout constraintLayout2, TextView textView2, FooterBinding footerBinding, ImageView imageView2, TextView textView3) {
        this.a = constraintLayout;
        this.icon = imageView;
        this.title = textView;
        this.content = constraintLayout2;
        this.subtitle = textView2;
        this.header = footerBinding;
        this.avatar = imageView2;
        this.caption = textView3;
    }

    public static ProfileItemBinding bind(View view) {
        int i = ResIdsMain.profileIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ResIdsMain.profileTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast only after the icon and title are found, so a wrongly typed
                // root with a missing icon reports the missing id rather than a
                // ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = ResIdsMain.detailText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = ResIdsMain.profileHeader;
                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById != null) {
                        FooterBinding bind = FooterBinding.bind(findChildViewById);
                        i = ResIdsMain.profileAvatar;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = ResIdsMain.profileCaption;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                return new ProfileItemBinding(constraintLayout, imageView, textView, constraintLayout, textView2, bind, imageView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProfileItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating unattached returns the row itself rather than the parent; z true needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(LayoutIds.layoutProfileItem, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.a;
    }
}
