/*
 * Sealed root type for the rows of the filter list.
 */
package fiix.filter

sealed class FilterItem {

    companion object {

    }
}
