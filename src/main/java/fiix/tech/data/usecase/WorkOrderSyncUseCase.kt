/*
 * Issues thirteen single-sync requests through Sync2 for the held context, one for each
 * SingleSyncType listed, in a fixed order: six additions, then the attachment deletion, then six
 * updates.
 */
package fiix.tech.data.usecase

import android.content.Context
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType

class WorkOrderSyncUseCase(private val context: Context) {
    fun syncWorkOrder() {
        // The requests are issued in the order listed here, but this code alone does not show
        // whether one finishes before the next one starts.
        Sync2.singleSync(context, SingleSyncType.ADD_ATTACHMENT)
        Sync2.singleSync(context, SingleSyncType.ADD_LOG_WORK)
        Sync2.singleSync(context, SingleSyncType.ADD_METER_READING)
        Sync2.singleSync(context, SingleSyncType.ADD_MISC_COST)
        Sync2.singleSync(context, SingleSyncType.ADD_TASK)
        Sync2.singleSync(context, SingleSyncType.ADD_WORK_ORDER_PART)
        Sync2.singleSync(context, SingleSyncType.DELETE_ATTACHMENT)
        Sync2.singleSync(context, SingleSyncType.UPDATE_WORK_ORDER)
        Sync2.singleSync(context, SingleSyncType.UPDATE_WORK_ORDER_PART)
        Sync2.singleSync(context, SingleSyncType.UPDATE_TASK)
        Sync2.singleSync(context, SingleSyncType.UPDATE_STOCK)
        Sync2.singleSync(context, SingleSyncType.UPDATE_MISC_COST)
        Sync2.singleSync(context, SingleSyncType.UPDATE_LOG_WORK)
    }
}
