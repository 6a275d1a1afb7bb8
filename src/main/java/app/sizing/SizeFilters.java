package app.sizing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates a set of filters that can be applied to a filter chain to refine selection of available sizes
 */
public abstract class SizeFilters {

    /**
     * Returns a SizeFilter that will sequence the filters as supplied in order to produce a result
     * @param filters a series of filters to execute in order
     * @return the sequenced filter
     */
    public static SizeFilter sequence(SizeFilter... filters) {
        // With an empty filter array, the chain returns the input list itself.
        return new ChainFilter(filters);
    }

    /**
     * Returns a SizeFilter that accepts all sizes that fit the supplied aspect ratio
     * @param aspectRatio the aspect ratio to match
     * @param fuzz the amount of divergence from exact to accept
     * @return the filter
     */
    public static SizeFilter aspectRatio(final AspectRatio aspectRatio, final float fuzz) {
        // Read once when the filter is built, not on each call.
        final float target = aspectRatio.getValue();
        return predicate(new SizePredicate() {
            @Override
            public boolean accept(ImageSize size) {
                // Each size goes through AspectRatio.of, which adds its ratio to the shared cache.
                // With fuzz 0 the float values must be equal: 1280x720 and 1920x1080 both reduce
                // to 16:9 and pass a 16:9 target.
                float sizeAspectRatio = AspectRatio.of(size.getWidth(), size.getHeight()).getValue();
                return sizeAspectRatio >= target - fuzz && sizeAspectRatio <= target + fuzz;
            }
        });
    }

    /**
     * Returns a SizeFilter that accepts all the available sizes to produce a list in descending order of Size
     * @return the filter
     */
    public static SizeFilter descending() {
        return new SizeFilter() {
            @Override
            public List filter(List availableSizes) {
                // Sorts the given list in place by area, then reverses it. Elements must be
                // ImageSize, and an unmodifiable list throws UnsupportedOperationException.
                // Because the sort is stable, sizes of equal area end up in reverse of their input
                // order.
                Collections.sort(availableSizes);
                Collections.reverse(availableSizes);
                return availableSizes;
            }
        };
    }

    /**
     * Returns a SizeFilter that accept all sizes with a maximum area in pixels less than or equal to maxArea
     * @param maxArea the maximum area in pixels
     * @return the filter
     */
    public static SizeFilter maxArea(final int maxArea) {
        return predicate(new SizePredicate() {
            @Override
            public boolean accept(ImageSize size) {
                // The bound is inclusive: a 100x100 size passes maxArea(10000).
                return size.getHeight() * size.getWidth() <= maxArea;
            }
        });
    }

    /**
     * Returns a SizeFilter that accept all sizes with a maximum height in pixels less than or equal to maxHeight
     * @param maxHeight the maximum height in pixels
     * @return the filter
     */
    public static SizeFilter maxHeight(final int maxHeight) {
        return predicate(new SizePredicate() {
            @Override
            public boolean accept(ImageSize size) {
                return size.getHeight() <= maxHeight;
            }
        });
    }

    /**
     * Returns a SizeFilter that accepts all sizes with a maximum width in pixels less than or equal to maxWidth
     * @param maxWidth the maximum width in pixels
     * @return the filter
     */
    public static SizeFilter maxWidth(final int maxWidth) {
        return predicate(new SizePredicate() {
            @Override
            public boolean accept(ImageSize size) {
                return size.getWidth() <= maxWidth;
            }
        });
    }

    /**
     * Returns a SizeFilter that accept all sizes with a minimum area in pixels greater than or equal to minArea
     * @param minArea the minimum area in pixels
     * @return the filter
     */
    public static SizeFilter minArea(final int minArea) {
        return predicate(new SizePredicate() {
            @Override
            public boolean accept(ImageSize size) {
                return size.getHeight() * size.getWidth() >= minArea;
            }
        });
    }

    /**
     * Returns a SizeFilter that accept all sizes with a minimum height in pixels greater than or equal to minHeight
     * @param minHeight the minimum height in pixels
     * @return the filter
     */
    public static SizeFilter minHeight(final int minHeight) {
        return predicate(new SizePredicate() {
            @Override
            public boolean accept(ImageSize size) {
                return size.getHeight() >= minHeight;
            }
        });
    }

    /**
     * Returns a SizeFilter that accept all sizes with a minimum width in pixels greater than or equal to minWidth
     * @param minWidth the minimum width in pixels
     * @return the filter
     */
    public static SizeFilter minWidth(final int minWidth) {
        return predicate(new SizePredicate() {
            @Override
            public boolean accept(ImageSize size) {
                return size.getWidth() >= minWidth;
            }
        });
    }

    /**
     * Returns a SizeFilter that terminates when the first supplied filter returns a non-empty set, or when all
     * supplied filters have returned an empty set
     * @param filters the filters to try in order
     * @return the filter
     */
    public static SizeFilter firstNonEmpty(SizeFilter... filters) {
        // Every filter receives the original list, not the previous filter's result.
        return new FirstNonEmptyFilter(filters);
    }

    /**
     * Returns a SizeFilter that accepts all input and places them in ascending order
     * @return the filter
     */
    public static SizeFilter ascending() {
        return new SizeFilter() {
            @Override
            public List filter(List availableSizes) {
                // Sorts in place and returns the same list. Sizes of equal area keep their input
                // order, because the sort is stable.
                Collections.sort(availableSizes);
                return availableSizes;
            }
        };
    }


    /**
     * Given a SizePredicate, returns a SizeFilter that will only accept the sizes matching the SizePredicate
     * @param predicate the predicate
     * @return the filter
     */
    public static SizeFilter predicate(final SizePredicate predicate) {
        return new PredicateFilter(predicate);
    }

    /**
     * Interface for simple functions that determine whether a size matches a given criteria. It encompasses only
     * the notion of a single condition. Example implementation. SizePredicate maxHeight = new SizePredicate() {
     *      public boolean accept(ImageSize lhs) {
     *           return lhs.getHeight() <= target;
     *      }
     * }
     */
    public interface SizePredicate {
        public boolean accept(ImageSize size);
    }

    /**
     * Filter that encapsulates a single predicate to test. Produces a list containing all sizes for which accept
     * returned true in the implementation of SizePredicate
     */
    private static class PredicateFilter implements SizeFilter {

        private SizePredicate predicate;

        private PredicateFilter(SizePredicate predicate) {
            this.predicate = predicate;
        }

        @Override
        public List filter(List availableSizes) {
            List retVal = new ArrayList();
            // Unchecked cast: a non-ImageSize element throws ClassCastException inside the loop.
            // Matches keep their input order, and the input list is not modified.
            for (ImageSize image : (List<ImageSize>) availableSizes) {
                if (predicate.accept(image)) {
                    retVal.add(image);
                }
            }
            return retVal;
        }
    }

    /**
     * Filter that applies each filter in order and passes each result as the input to the next.
     */
    private static class ChainFilter implements SizeFilter {

        private SizeFilter[] filters;

        private ChainFilter(SizeFilter... filters) {
            this.filters = filters;
        }

        @Override
        public List filter(List availableSizes) {
            List retVal = availableSizes;
            for (SizeFilter filter : filters) {
                // Each filter's output is the next filter's input, so bounds placed before a sort
                // shrink what gets sorted.
                retVal = filter.filter(retVal);
            }

            return retVal;
        }
    }

    /**
     * Filter that applies each filter in order and returns the result set of the first test to return a non
     * empty result.
     */
    private static class FirstNonEmptyFilter implements SizeFilter {

        private SizeFilter[] filters;

        private FirstNonEmptyFilter(SizeFilter... filters) {
            this.filters = filters;
        }

        @Override
        public List filter(List availableSizes) {
            List retVal = null;
            for (SizeFilter filter : filters) {
                // Stops at the first non-empty result. If all results are empty, the last filter's
                // empty list is returned. With no filters, a new empty list is returned.
                retVal = filter.filter(availableSizes);
                if (!retVal.isEmpty()) {
                    break;
                }
            }
            return retVal == null ? new ArrayList() : retVal;
        }
    }
}
