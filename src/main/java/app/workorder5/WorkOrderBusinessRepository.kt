/*
 * Repository that hands WorkOrderBusinessDao to BaseSyncRepository and also keeps it as
 * businessDao for its own queries. Most methods forward directly to the DAO. deleteByRemoteIds
 * passes its list to upsertBusinesses, and countAll calls countByStates with no states.
 */
package app.workorder5

import androidx.lifecycle.LiveData
import app.storage.convert.BaseSyncRepository
import fiix.storage.workorder.FiixWorkOrderBusiness
import fiix.storage.workorder.WorkOrderBusinessDetails

class WorkOrderBusinessRepository(workOrderBusinessDao: WorkOrderBusinessDao) :
    BaseSyncRepository<FiixWorkOrderBusiness>(workOrderBusinessDao) {
    private val businessDao = workOrderBusinessDao

    /**
     * Forwards the whole list with the given syncRef, so each entry with a remote id is written
     * through the two-step insert in upsertBusinesses.
     */
    override fun deleteByRemoteIds(syncRef: String, readings: List<FiixWorkOrderBusiness>) {
        businessDao.upsertBusinesses(syncRef, readings)
    }

    fun countByRemoteIds(workOrderBusinessRemoteIds: List<String>): Int {
        return businessDao.countByRemoteIds(workOrderBusinessRemoteIds)
    }

    fun countByWorkOrderId(workOrderId: String): Int {
        return businessDao.countByWorkOrderId(workOrderId)
    }

    fun observeByWorkOrderId(workOrderId: String): LiveData<List<WorkOrderBusinessDetails>> {
        return businessDao.observeByWorkOrderId(workOrderId)
    }

    fun getAll(): List<String> {
        return businessDao.getAll()
    }

    fun countAll(): Long? {
        return businessDao.countByStates()
    }

    fun insert(business: FiixWorkOrderBusiness): Long = businessDao.insert(business)
}
