package app.sizing;

import java.util.List;

/**
 * The sorting filters reorder and return the list they are given. The predicate filters build a
 * new one.
 */
public interface SizeFilter {
    /**
     * Filters the supplied list using the filter criteria
     * @param availableSizes the list to process
     * @return a new list as a result of the filter
     */
    public List filter(List availableSizes);
}
