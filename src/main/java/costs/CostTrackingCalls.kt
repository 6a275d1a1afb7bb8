package costs

import fiix.storage.costtracking.Account
import fiix.storage.costtracking.ChargeDepartment
import kotlinx.coroutines.flow.Flow
import ui.picker.LinkItem
import workorder.cost.WorkOrderCostUpdater

/** The accounts the user can charge a work order to. */
fun WorkOrderCostUpdater.getCosts(): Flow<List<Account>> = costs

/** The charge departments the user can charge a work order to. */
fun WorkOrderCostUpdater.getCostSummary(): Flow<List<ChargeDepartment>> = costSummary

/** A picked account's or department's name: its code. */
val LinkItem.name: String
    get() = code
