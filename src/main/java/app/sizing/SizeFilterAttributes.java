/*
 * Turns styled attributes into two size filters, a primary and a secondary, built by the same
 * steps from two parallel attribute sets. Each attribute present adds one filter, in a fixed
 * order: width, height and area bounds, then aspect ratio, then sorting. The list becomes one
 * chain that runs its filters in that order, and an empty list falls back to a lone descending
 * sort.
 */
package app.sizing;

import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

import resources.Styleable;

/**
 * Builds the primary and secondary size filters from styled attributes.
 */
public class SizeFilterAttributes {

    /**
     * Never null once the constructor returns.
     */
    private SizeFilter filter;
    private SizeFilter secondaryFilter;

    public SizeFilterAttributes(TypedArray attributes) {
        List filters = new ArrayList(3);
        // hasValue guards each bound, so getInteger's 0 default is never used, and an absent
        // attribute adds no filter rather than a zero limit.
        if (attributes.hasValue(Styleable.primaryMinWidth)) {
            filters.add(SizeFilters.minWidth(attributes.getInteger(Styleable.primaryMinWidth, 0)));
        }
        if (attributes.hasValue(Styleable.primaryMaxWidth)) {
            filters.add(SizeFilters.maxWidth(attributes.getInteger(Styleable.primaryMaxWidth, 0)));
        }
        if (attributes.hasValue(Styleable.primaryMinHeight)) {
            filters.add(SizeFilters.minHeight(attributes.getInteger(Styleable.primaryMinHeight, 0)));
        }
        if (attributes.hasValue(Styleable.primaryMaxHeight)) {
            filters.add(SizeFilters.maxHeight(attributes.getInteger(Styleable.primaryMaxHeight, 0)));
        }
        if (attributes.hasValue(Styleable.primaryMinArea)) {
            filters.add(SizeFilters.minArea(attributes.getInteger(Styleable.primaryMinArea, 0)));
        }
        if (attributes.hasValue(Styleable.primaryMaxArea)) {
            filters.add(SizeFilters.maxArea(attributes.getInteger(Styleable.primaryMaxArea, 0)));
        }
        if (attributes.hasValue(Styleable.primaryAspectRatio)) {
            // Fuzz 0 keeps only sizes whose reduced ratio has exactly the same float value. With
            // "16:9", 1280x720 reduces to 16:9 and passes, while 1366x768 reduces to 683:384,
            // about 1.7786, and is dropped. A string not of the form x:y makes parse throw
            // NumberFormatException here.
            filters.add(SizeFilters.aspectRatio(AspectRatio.parse(attributes.getString(Styleable.primaryAspectRatio)), 0f));
        }
        if (attributes.getBoolean(Styleable.primaryAscending, false)) {
            filters.add(SizeFilters.ascending());
        }
        // Sorting comes after every bound, so it orders only the survivors, by area. If both flags
        // are set, descending runs last and wins, since it re-sorts and then reverses; 1280x720
        // then precedes 640x480.
        if (attributes.getBoolean(Styleable.primaryDescending, false)) {
            filters.add(SizeFilters.descending());
        }
        if (!filters.isEmpty()) {
            this.filter = SizeFilters.sequence((SizeFilter[]) filters.toArray(new SizeFilter[0]));
        } else {
            // With no filters, the default sorts and reverses the caller's list in place and
            // returns that same list.
            this.filter = SizeFilters.descending();
        }
        // A new list keeps the secondary chain apart from the primary one, whose array was already
        // copied out by toArray.
        filters = new ArrayList(3);
        if (attributes.hasValue(Styleable.secondaryMinWidth)) {
            filters.add(SizeFilters.minWidth(attributes.getInteger(Styleable.secondaryMinWidth, 0)));
        }
        if (attributes.hasValue(Styleable.secondaryMaxWidth)) {
            filters.add(SizeFilters.maxWidth(attributes.getInteger(Styleable.secondaryMaxWidth, 0)));
        }
        if (attributes.hasValue(Styleable.secondaryMinHeight)) {
            filters.add(SizeFilters.minHeight(attributes.getInteger(Styleable.secondaryMinHeight, 0)));
        }
        if (attributes.hasValue(Styleable.secondaryMaxHeight)) {
            filters.add(SizeFilters.maxHeight(attributes.getInteger(Styleable.secondaryMaxHeight, 0)));
        }
        if (attributes.hasValue(Styleable.secondaryMinArea)) {
            filters.add(SizeFilters.minArea(attributes.getInteger(Styleable.secondaryMinArea, 0)));
        }
        if (attributes.hasValue(Styleable.secondaryMaxArea)) {
            filters.add(SizeFilters.maxArea(attributes.getInteger(Styleable.secondaryMaxArea, 0)));
        }
        if (attributes.hasValue(Styleable.secondaryAspectRatio)) {
            filters.add(SizeFilters.aspectRatio(AspectRatio.parse(attributes.getString(Styleable.secondaryAspectRatio)), 0f));
        }
        if (attributes.getBoolean(Styleable.secondaryAscending, false)) {
            filters.add(SizeFilters.ascending());
        }
        if (attributes.getBoolean(Styleable.secondaryDescending, false)) {
            filters.add(SizeFilters.descending());
        }
        if (!filters.isEmpty()) {
            this.secondaryFilter = SizeFilters.sequence((SizeFilter[]) filters.toArray(new SizeFilter[0]));
        } else {
            this.secondaryFilter = SizeFilters.descending();
        }

    }

    public SizeFilter getFilter() {
        return filter;
    }

    public SizeFilter getSecondaryFilter() {
        return secondaryFilter;
    }

}
