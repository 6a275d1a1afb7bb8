/*
 * Binds a one-label layout. inflate creates it and optionally attaches it. bind finds the single
 * TextView under the ConstraintLayout root or throws a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class SingleTextBinding implements ViewBinding {
    private final ConstraintLayout a;
    public final TextView label;

    private SingleTextBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.a = constraintLayout;
        this.label = textView;
    }

    public static SingleTextBinding bind(View view) {
        int i = ResIdsMain.singleLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The root is cast after the label is found, so a root of another type throws
            // ClassCastException.
            return new SingleTextBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SingleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating without attaching returns the new view itself, which bind needs; z true
        // requires a non-null parent.
        View inflate = layoutInflater.inflate(LayoutIds.layoutSingleText, viewGroup, false);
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
