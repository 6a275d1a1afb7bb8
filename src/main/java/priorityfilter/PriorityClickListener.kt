package priorityfilter

import fiix.storage.lookup.FiixPriority

/**
 * Told each time a priority in the filter list is checked or unchecked.
 */
interface PriorityClickListener {
    fun onPriorityClicked(priority: FiixPriority, active: Boolean)
}
