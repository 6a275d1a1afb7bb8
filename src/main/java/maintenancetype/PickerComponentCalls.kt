package maintenancetype

import app.di2.WorkOrderComponent
import javax.inject.Provider

/** The work-order graph's maintenance type picker model (its validator provider). */
@Suppress("UNCHECKED_CAST")
internal fun WorkOrderComponent.getMaintenanceTypeViewValidator(): Provider<MaintenanceTypePickerInteractor> =
    validatorProvider() as Provider<MaintenanceTypePickerInteractor>
