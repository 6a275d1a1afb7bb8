package maintenancetype

import Fe.g_2
import android.content.Context
import app.maintenance.data.MaintenanceTypeRepository

class MaintenanceTypeListProvider(
    private val applicationContext: Context,
    private val maintenanceTypeRepo: MaintenanceTypeRepository,
) {

    /**
     * The repository list is returned as is, with a star-projected type, so callers cannot rely on
     * the element type.
     */
    fun getMaintenanceTypes(): g_2<*> {
        return maintenanceTypeRepo.getMaintenanceTypeList()
    }

}
