/*
 * Callback invoked with the new FilterOption when a filter changes.
 */
package fiix.filter;

public interface FilterListener {
   void onFilterChanged(FilterOption filter);
}
