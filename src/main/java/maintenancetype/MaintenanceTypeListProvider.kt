/*
 * Passes through MaintenanceTypeRepository's maintenance type list as an untyped Flow, so
 * collectors receive its elements as Any?.
 */
package maintenancetype

import kotlinx.coroutines.flow.Flow
import android.content.Context
import app.maintenance.data.MaintenanceTypeRepository

class MaintenanceTypeListProvider(
    private val applicationContext: Context,
    private val maintenanceTypeRepo: MaintenanceTypeRepository,
) {

    fun getMaintenanceTypes(): Flow<*> {
        return maintenanceTypeRepo.getMaintenanceTypeList()
    }

}
