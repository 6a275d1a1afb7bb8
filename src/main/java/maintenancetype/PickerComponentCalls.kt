package maintenancetype

import app.di2.WorkOrderComponent
import javax.inject.Provider

/** The work-order graph's maintenance type picker model (its validator provider). */
@Suppress("UNCHECKED_CAST")
internal fun WorkOrderComponent.getMaintenanceTypeViewValidator(): Provider<MaintenanceTypePickerInteractor> =
    maintenanceTypePickerInteractorProvider() as Provider<MaintenanceTypePickerInteractor>

/** Hands [resultCode] to the hosting activity as its result (-1: RESULT_OK), for whoever opened it. */
internal fun fiix.navigation.FragmentNavigator.setResult(resultCode: Int) {
    (this as? android.app.Activity)?.setResult(resultCode)
}
