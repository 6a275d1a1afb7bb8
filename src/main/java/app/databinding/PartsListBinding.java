/*
 * Binds a layout whose ConstraintLayout root holds one required RecyclerView for the parts list.
 * inflate creates and optionally attaches the layout. bind then looks up the list and throws a
 * NullPointerException naming its resource if the list is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public final class PartsListBinding implements ViewBinding {
    private final ConstraintLayout a;
    public final RecyclerView list;

    private PartsListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.a = constraintLayout;
        this.list = recyclerView;
    }

    public static PartsListBinding bind(View view) {
        int i = ResIdsMain.partsList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // The root is cast after the list is found, so a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new PartsListBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PartsListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With z true the parent must be non-null, since the view is added to it by hand.
        View inflate = layoutInflater.inflate(LayoutIds.layoutPartsList, viewGroup, false);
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
