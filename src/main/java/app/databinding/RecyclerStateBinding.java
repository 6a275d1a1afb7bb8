/*
 * Binds a layout whose ConstraintLayout root contains a required StateRecyclerView; the root
 * doubles as the content field. inflate creates and optionally attaches the layout. bind throws a
 * NullPointerException naming stateList's resource when that view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;
import fiix.views.StateRecyclerView;

public final class RecyclerStateBinding implements ViewBinding {
    private final ConstraintLayout a;
    public final ConstraintLayout content;
    public final StateRecyclerView stateList;

    private RecyclerStateBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, StateRecyclerView stateRecyclerView) {
        this.a = constraintLayout;
        this.content = constraintLayout2;
        this.stateList = stateRecyclerView;
    }

    public static RecyclerStateBinding bind(View view) {
        // Here the cast comes before the lookup, so a wrongly typed root fails with
        // ClassCastException before the list is searched.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = ResIdsMain.stateList;
        StateRecyclerView stateRecyclerView = (StateRecyclerView) ViewBindings.findChildViewById(view, i);
        if (stateRecyclerView != null) {
            // The root is passed twice, once as the binding root and once as content.
            return new RecyclerStateBinding(constraintLayout, constraintLayout, stateRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RecyclerStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z true requires a non-null parent, since the view is attached by hand after inflation.
        View inflate = layoutInflater.inflate(LayoutIds.layoutRecyclerState, viewGroup, false);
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
