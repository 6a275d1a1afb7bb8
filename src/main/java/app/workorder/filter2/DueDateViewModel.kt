/*
 * Keeps the due-date filter selection inside the filter options that BaseViewModel loads and
 * saves. Each change reads the options, edits selectedDateRanges in place and writes the whole
 * object back.
 */
package app.workorder.filter2

import app.resources2.BaseViewModel
import app.workorder5.DueDateRange
import fiix.storage.interactors.TenantSettingsStore

class DueDateViewModel(settings: TenantSettingsStore) : BaseViewModel(settings) {

    /**
     * When getFilterOptions returns null, nothing is saved; when only selectedDateRanges is null,
     * the options are saved back unchanged.
     */
    private fun addDateRange(dateRange: DueDateRange) {
        val options = getFilterOptions()
        options?.selectedDateRanges?.add(dateRange)
        if (options != null) {
            saveFilterOptions(options)
        }
    }

    private fun removeDateRange(dateRange: DueDateRange) {
        val options = getFilterOptions()
        options?.selectedDateRanges?.remove(dateRange)
        if (options != null) {
            saveFilterOptions(options)
        }
    }

    /**
     * Reports false when either the options or the range set is absent.
     */
    fun isDateRangeSelected(dateRange: DueDateRange): Boolean {
        return getFilterOptions()?.selectedDateRanges?.contains(dateRange) ?: false
    }

    fun setDateRangeSelected(dateRange: DueDateRange, isSelected: Boolean) {
        if (isSelected) addDateRange(dateRange) else removeDateRange(dateRange)
    }

    fun isSelected(dateRange: DueDateRange): Boolean = isDateRangeSelected(dateRange)
}
