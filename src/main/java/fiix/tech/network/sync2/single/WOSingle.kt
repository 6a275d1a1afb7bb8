/*
 * Builds a one-request unit of sync work that queues only WorkOrderPatchWorker, using the same tag
 * and network pattern as the other single requests.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.push.patch.WorkOrderPatchWorker

class WOSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val tag = UniqueWorkTag("UPDATE_WORK_ORDER")
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // Tagged UPDATE_WORK_ORDER and held until the device is connected.
        val updateWO: OneTimeWorkRequest = RequestBuilder.buildOneTimeDelayWorkerRequest<WorkOrderPatchWorker>(
            workTag = tag.toString(),
            constraints = constraints
        )

        return getSingleActionWork(tag,
            listOf(
                updateWO
            )
        )
    }
}
