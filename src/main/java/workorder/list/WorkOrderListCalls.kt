package workorder.list

import androidx.lifecycle.LiveData
import fiix.storage.workorder.FiixWorkorder
import maintenance.WorkOrderListViewModel

/** The work orders the list shows, as they change. */
internal val WorkOrderListViewModel.workOrders: LiveData<List<FiixWorkorder>?>? get() = getWorkOrders()

/** The remote ids of the site's work orders with changes not yet on the server. */
internal val WorkOrderListViewModel.notSyncedWorkOrders: LiveData<List<String>> get() = getNotSyncedWorkOrders()
