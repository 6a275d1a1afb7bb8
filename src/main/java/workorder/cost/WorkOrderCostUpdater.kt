/*
 * Exposes cost lookups and per-site edit permissions, and writes updated account and charge
 * department codes to a work order, then starts a single UPDATE_WORK_ORDER sync. costSummary reads
 * charge departments and costs reads accounts, each re-queried on every access. Each permission
 * check builds a new TenantSettingsStore.
 */
package workorder.cost

import android.content.Context
import app.costtracking.dao.CostTrackingDaos
import app.workorder5.WorkOrderRepository
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType

class WorkOrderCostUpdater(
    private val applicationContext: Context,
    private val costTrackingRepo: CostTrackingDaos,
    private val workOrderRepository: WorkOrderRepository,
) {
    val costSummary get() = costTrackingRepo.getChargeDepartments()
    val costs get() = costTrackingRepo.getAccounts()

    fun isAccountCodeEditAllowed(selectedSiteId: String): Boolean {
        // The key is the fixed prefix followed directly by the site id, for example site "42"
        // gives "fiix_site_allowAccountCodeEdit_42".
        return TenantSettingsStore(applicationContext).getBooleanSetting("fiix_site_allowAccountCodeEdit_" + selectedSiteId)
    }

    fun isChargeDepartmentEditAllowed(selectedSiteId: String): Boolean {
        return TenantSettingsStore(applicationContext).getBooleanSetting("fiix_site_allowChargeDepartmentEdit_" + selectedSiteId)
    }

    fun saveWorkOrderCosts(
        workOrderId: String,
        id: String,
        updatedRemoteAccountCode: String?,
        updatedRemoteChargeDepartmentCode: String?
    ) {
        // Null codes are passed to the repository unchanged, and the sync starts only after this
        // call returns.
        workOrderRepository.countByFieldsMulti(workOrderId, id, updatedRemoteAccountCode,
            updatedRemoteChargeDepartmentCode)

        Sync2.singleSync(applicationContext, SingleSyncType.UPDATE_WORK_ORDER)
    }

    fun saveWorkOrderCostsLocal(
        workOrderId: String,
        id: String,
        updatedRemoteAccountCode: String?,
        updatedRemoteChargeDepartmentCode: String?
    ) {
        // Differs from saveWorkOrderCosts only in which repository method it calls, and it still
        // starts the same sync.
        workOrderRepository.countByFieldsRepo(workOrderId, id, updatedRemoteAccountCode,
            updatedRemoteChargeDepartmentCode)

        Sync2.singleSync(applicationContext, SingleSyncType.UPDATE_WORK_ORDER)
    }
}
