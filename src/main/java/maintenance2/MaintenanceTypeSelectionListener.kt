package maintenance2

import fiix.storage.lookup.FiixMaintenanceType

/**
 * Told each time a maintenance type in the filter list is checked or unchecked.
 */
interface MaintenanceTypeSelectionListener {
    fun onSelectionChanged(maintenanceType: FiixMaintenanceType, selection: Boolean)
}
