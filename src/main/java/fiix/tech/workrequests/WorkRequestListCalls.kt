package fiix.tech.workrequests

import androidx.lifecycle.LiveData
import fiix.storage.workorder.FiixWorkorder
import maintenance.WorkOrderListViewModel

/** The work requests the list shows, as they change. */
internal val WorkOrderListViewModel.workRequests: LiveData<List<FiixWorkorder>?> get() = getWorkRequests()

internal val WorkOrderListViewModel.notSyncedWorkOrders: LiveData<List<String>> get() = getNotSyncedWorkOrders()

/** The tenant's default status of a new work request; null when none is set. */
internal val WorkOrderListViewModel.defaultStatusId: String? get() = getDefaultStatusId()
