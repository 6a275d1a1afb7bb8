/*
 * Binds a details layout of three divider views, fourteen text views and six LinearLayout rows
 * under a ConstraintLayout root, with one field for each. bind checks these twenty-three children
 * in one fixed sequence (dividers, then text views, then rows), nesting each lookup inside the
 * previous null check. It builds the binding only when all of them are found. On the first failure
 * it stops searching and throws, naming the ID that failed. inflate produces the unattached root
 * and reuses bind, so both entry points enforce the same requirements.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fiix.tech.assets.Layout2;
import fiix.tech.assets.ResourceIds;

public final class DetailsRowsBinding implements ViewBinding {
    /**
     * The dividers are the first three lookups, so a layout without divider1 fails before any text
     * view is searched.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;

    /**
     * Unlike the public fields, this one is annotated. All fields are set only through the private
     * constructor, which bind calls after every lookup succeeded, so none is null on a built
     * binding.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Fields are declared in a different order from the constructor parameters and the lookups.
     * Only the constructor's argument order matters for wiring, so a new view needs a field, a
     * parameter, an assignment and an argument in bind, added at matching positions.
     */
    public final TextView codeText;
    public final TextView dateText;
    /**
     * The six rows are required just like the text views; bind throws if any of them is absent.
     */
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final TextView remarksText;
    public final TextView quantityText;
    public final TextView unitText;
    public final TextView statusText;
    public final TextView priceText;
    public final TextView noteText;
    public final TextView totalText;
    public final TextView taxText;
    public final TextView discountText;
    public final TextView shippingText;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Parameters follow the lookup order in bind, not the field order. Fourteen parameters share
     * the TextView type, so two swapped arguments in the call would compile and bind the wrong
     * views.
     */
    private DetailsRowsBinding(@NonNull ConstraintLayout rootView,
            View divider1,
            View divider2,
            View divider3,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView dateText,
            TextView statusText,
            TextView noteText,
            TextView totalText,
            TextView taxText,
            TextView discountText,
            TextView shippingText,
            TextView quantityText,
            TextView unitText,
            TextView codeText,
            TextView remarksText,
            LinearLayout rowOne,
            LinearLayout rowTwo,
            LinearLayout rowThree,
            LinearLayout rowFour,
            LinearLayout rowFive,
            LinearLayout rowSix) {
        // The assignments mirror the parameter list. Every field is final, so a binding's
        // references never change after construction.
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.discountText = discountText;
        this.shippingText = shippingText;
        this.quantityText = quantityText;
        this.unitText = unitText;
        this.codeText = codeText;
        this.remarksText = remarksText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
    }

    /**
     * Each level sets id before its lookup, so after any null result id names the view that was
     * absent. Worked case: if detailsTax is missing, the first ten lookups (three dividers plus
     * seven text views through totalText) succeed and taxText is null. The twelve lookups from
     * detailsDiscount to detailsRowSix are then skipped.
     */
    public static DetailsRowsBinding bind(View rootView) {
        // divider1 is the outermost check, so its absence is the shortest path to the throw.
        int id = ResourceIds.detailsDivider1;
        View divider1 = ViewBindings.findChildViewById(rootView, id);
        if (divider1 != null) {
            id = ResourceIds.detailsDivider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 != null) {
                id = ResourceIds.detailsDivider3;
                View divider3 = ViewBindings.findChildViewById(rootView, id);
                if (divider3 != null) {
                    // Text view lookups start here, only after all three dividers were found.
                    id = ResourceIds.detailsTitle;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ResourceIds.detailsSubtitle;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // Price and date follow title and subtitle; the text lookups run in
                            // constructor-argument order, not field order.
                            id = ResourceIds.detailsPrice;
                            TextView priceText = ViewBindings.findChildViewById(rootView, id);
                            if (priceText != null) {
                                id = ResourceIds.detailsDate;
                                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                if (dateText != null) {
                                    id = ResourceIds.detailsStatus;
                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                    if (statusText != null) {
                                        id = ResourceIds.detailsNote;
                                        TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                        if (noteText != null) {
                                            // Total, tax, discount and shipping form the middle
                                            // run of text lookups; a failure in this run names one
                                            // of those four IDs.
                                            id = ResourceIds.detailsTotal;
                                            TextView totalText = ViewBindings.findChildViewById(rootView, id);
                                            if (totalText != null) {
                                                id = ResourceIds.detailsTax;
                                                TextView taxText = ViewBindings.findChildViewById(rootView, id);
                                                if (taxText != null) {
                                                    id = ResourceIds.detailsDiscount;
                                                    TextView discountText = ViewBindings.findChildViewById(rootView, id);
                                                    if (discountText != null) {
                                                        id = ResourceIds.detailsShipping;
                                                        TextView shippingText = ViewBindings.findChildViewById(rootView, id);
                                                        if (shippingText != null) {
                                                            // Quantity is the fourteenth lookup, so a missing
                                                            // quantity view means thirteen lookups had already
                                                            // succeeded.
                                                            id = ResourceIds.detailsQuantity;
                                                            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
                                                            if (quantityText != null) {
                                                                id = ResourceIds.detailsUnit;
                                                                TextView unitText = ViewBindings.findChildViewById(rootView, id);
                                                                if (unitText != null) {
                                                                    id = ResourceIds.detailsCode;
                                                                    TextView codeText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (codeText != null) {
                                                                        // remarksText is the last text view. Only when it
                                                                        // exists do the row lookups begin.
                                                                        id = ResourceIds.detailsRemarks;
                                                                        TextView remarksText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (remarksText != null) {
                                                                            // Row lookups come last; the six LinearLayout checks
                                                                            // run only when all fourteen text views exist.
                                                                            id = ResourceIds.detailsRowOne;
                                                                            // findChildViewById is generic, so the assignment
                                                                            // casts to LinearLayout. A view of another type
                                                                            // under this ID throws ClassCastException here
                                                                            // instead of yielding null.
                                                                            LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rowOne != null) {
                                                                                id = ResourceIds.detailsRowTwo;
                                                                                LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rowTwo != null) {
                                                                                    id = ResourceIds.detailsRowThree;
                                                                                    LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (rowThree != null) {
                                                                                        id = ResourceIds.detailsRowFour;
                                                                                        LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (rowFour != null) {
                                                                                            id = ResourceIds.detailsRowFive;
                                                                                            LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (rowFive != null) {
                                                                                                id = ResourceIds.detailsRowSix;
                                                                                                LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                // rowSix is the twenty-third and final required
                                                                                                // child. Passing this check is the only path that
                                                                                                // returns a binding.
                                                                                                if (rowSix != null) {
                                                                                                    // The root is cast to ConstraintLayout only at this
                                                                                                    // point, so a root of the wrong type is reported
                                                                                                    // after the whole tree was searched.
                                                                                                    return new DetailsRowsBinding((ConstraintLayout) rootView,
                                                                                                            divider1,
                                                                                                            divider2,
                                                                                                            divider3,
                                                                                                            titleText,
                                                                                                            subtitleText,
                                                                                                            priceText,
                                                                                                            dateText,
                                                                                                            statusText,
                                                                                                            noteText,
                                                                                                            totalText,
                                                                                                            taxText,
                                                                                                            discountText,
                                                                                                            shippingText,
                                                                                                            quantityText,
                                                                                                            unitText,
                                                                                                            codeText,
                                                                                                            remarksText,
                                                                                                            rowOne,
                                                                                                            rowTwo,
                                                                                                            rowThree,
                                                                                                            rowFour,
                                                                                                            rowFive,
                                                                                                            rowSix);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through the closing braces to here. getResourceName turns the
        // stored id into its package:type/entry name for the message, so the exception identifies
        // exactly one missing view even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DetailsRowsBinding inflate(LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the call returns the layout's own root, which is
        // the view bind casts and searches.
        View root = inflater.inflate(Layout2.detailsRows, parent, false);
        // When this flag is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind searched and cast.
        return rootView;
    }
}
