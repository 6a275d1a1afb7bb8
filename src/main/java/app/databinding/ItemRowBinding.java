/*
 * Binds the list row layout. bind checks for the title, subtitle, detail text and image children
 * and fails on the first missing one. inflate creates the row and optionally adds it to a parent.
 * getStockChevron looks for one further image only when asked.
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

public final class ItemRowBinding implements ViewBinding {
    private final ConstraintLayout a;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;
    public final TextView detail;

    /**
     * Three TextView parameters sit side by side (title, subtitle, detail), so a swapped argument
     * compiles without complaint but binds the wrong text.
     */
    private ItemRowBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, ImageView imageView) {
        this.a = constraintLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.detail = textView3;
        this.image = imageView;
    }

    public static ItemRowBinding bind(View view) {
        // i tracks the latest id searched, so the NullPointerException names exactly the child
        // that was missing.
        int i = ResIdsMain.rowTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ResIdsMain.rowSubtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = ResIdsMain.detailText;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = ResIdsMain.rowImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        return new ItemRowBinding((ConstraintLayout) view, textView, textView2, textView3, imageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Not attaching during inflation keeps the row itself as the returned view; with z true
        // the parent must be non-null for addView.
        View inflate = layoutInflater.inflate(LayoutIds.layoutItemRow, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.a;
    }

    /** The stockChevron view of the layout, looked up in it on each call. */
    @androidx.annotation.NonNull
    public android.widget.ImageView getStockChevron() {
        // bind does not check for the chevron, so a layout lacking it still binds and fails only
        // here, with the same message format bind uses.
        android.widget.ImageView stockChevron = androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.stockChevron);
        if (stockChevron == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getRoot().getResources().getResourceName(fiix.tech.R.id.stockChevron)));
        }
        return stockChevron;
    }
}
