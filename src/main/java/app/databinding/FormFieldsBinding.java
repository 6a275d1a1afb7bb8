/*
 * Wraps the form layout's view tree so callers reach its four floating-label edit fields, its
 * label and its inner container through typed fields. inflate builds the layout, optionally
 * attaches it, then passes the new root to bind. bind finds each required child and throws a
 * NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;
import fiix.views.FloatingLabelEditText;

public final class FormFieldsBinding implements ViewBinding {
    /**
     * Root of the bound tree, exposed only through getRoot.
     */
    private final FrameLayout a;
    public final FrameLayout container;
    public final FloatingLabelEditText firstField;
    public final FloatingLabelEditText fourthField;
    public final TextView label;
    public final FloatingLabelEditText secondField;
    public final FloatingLabelEditText thirdField;

    /**
     * Parameters are positional and four share the edit-field type, so swapping two of them still
     * compiles but binds the wrong views; keep the order matching the call in bind.
     */
    private FormFieldsBinding(FrameLayout frameLayout, FloatingLabelEditText floatingLabelEditText, FloatingLabelEditText floatingLabelEditText2, TextView textView, FloatingLabelEditText floatingLabelEditText3, FrameLayout frameLayout2, FloatingLabelEditText floatingLabelEditText4) {
        this.a = frameLayout;
        this.firstField = floatingLabelEditText;
        this.secondField = floatingLabelEditText2;
        this.label = textView;
        this.thirdField = floatingLabelEditText3;
        this.container = frameLayout2;
        this.fourthField = floatingLabelEditText4;
    }

    public static FormFieldsBinding bind(View view) {
        // Lookups run in a fixed order and i always holds the latest id searched, so if firstField
        // is found but secondField is not, the exception below names secondField's resource.
        int i = ResIdsMain.firstField;
        FloatingLabelEditText floatingLabelEditText = (FloatingLabelEditText) ViewBindings.findChildViewById(view, i);
        if (floatingLabelEditText != null) {
            i = ResIdsMain.secondField;
            FloatingLabelEditText floatingLabelEditText2 = (FloatingLabelEditText) ViewBindings.findChildViewById(view, i);
            if (floatingLabelEditText2 != null) {
                i = ResIdsMain.formLabel;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = ResIdsMain.thirdField;
                    FloatingLabelEditText floatingLabelEditText3 = (FloatingLabelEditText) ViewBindings.findChildViewById(view, i);
                    if (floatingLabelEditText3 != null) {
                        i = ResIdsMain.formContainer;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = ResIdsMain.fourthField;
                            FloatingLabelEditText floatingLabelEditText4 = (FloatingLabelEditText) ViewBindings.findChildViewById(view, i);
                            if (floatingLabelEditText4 != null) {
                                // The root is cast to FrameLayout only after every child is found,
                                // so a root of another type throws ClassCastException here.
                                return new FormFieldsBinding((FrameLayout) view, floatingLabelEditText, floatingLabelEditText2, textView, floatingLabelEditText3, frameLayout, floatingLabelEditText4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FormFieldsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed but not attached, so the inflater can build layout params for it
        // while still returning the new root that bind needs; with z true the parent must be
        // non-null for addView.
        View inflate = layoutInflater.inflate(LayoutIds.layoutFormFields, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.a;
    }
}
