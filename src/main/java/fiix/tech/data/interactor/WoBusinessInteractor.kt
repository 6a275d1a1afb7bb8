/*
 * Exposes work-order business details from a single database-backed repository and lets the data
 * source switch only between database choices.
 */
package fiix.tech.data.interactor

import datasource.UnsupportedDataSourceException
import androidx.lifecycle.LiveData
import app.workorder5.WorkOrderBusinessRepository
import fiix.tech.data.helper.DataSourceProvider
import fiix.tech.data.helper.DataSourceType
import logging.Logger

class WoBusinessInteractor(private val workOrderBusinessRepository: WorkOrderBusinessRepository) :
    DataSourceProvider() {

    private var repository: WorkOrderBusinessRepository = workOrderBusinessRepository

    /**
     * The LiveData has an unspecified element type, so callers must cast what they observe.
     */
    fun loadWorkOrderBusinessDetails(workOrderId: String): LiveData<*> {
        return repository.observeByWorkOrderId(workOrderId)
    }

    fun deleteWoBusiness(workOrderBusinessRemoteIds: List<String>) {
        val i = repository.countByRemoteIds(workOrderBusinessRemoteIds)
        Logger.i("Deleted Business REMOTE id = $i business")
    }

    override fun switchDataSource(dataSourceType: DataSourceType) {
        repository = when (dataSourceType) {
            // In-memory storage has no implementation here, so this choice throws
            // UnsupportedDataSourceException before assignment, and the current repository stays
            // unchanged.
            DataSourceType.IN_MEMORY -> throw UnsupportedDataSourceException()
            DataSourceType.DATABASE -> workOrderBusinessRepository
            DataSourceType.API_DATABASE -> {
                Logger.w("Unsupported data source type: $dataSourceType. Setting to database.")
                workOrderBusinessRepository
            }
        }
    }
}
