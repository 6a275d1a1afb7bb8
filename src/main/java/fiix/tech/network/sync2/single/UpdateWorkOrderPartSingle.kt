/*
 * Builds a work-order-part update action: one WorkOrderPartPatchWorker request, tagged
 * 'PUSHWorkOrderPartPatchWorker' and 'UPDATE_WORK_ORDER_PART' and held until a network is
 * connected, queued ahead of the sync-log group.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.push.patch.WorkOrderPartPatchWorker

class UpdateWorkOrderPartSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val workTag = UniqueWorkTag("UPDATE_WORK_ORDER_PART")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workRequest =
            OneTimeWorkRequest.Builder(WorkOrderPartPatchWorker::class.java)
                .addTag("PUSH" + WorkOrderPartPatchWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        // Only one group is passed, so the sync log is the second and last queue entry.
        return getSingleActionWork(
            workTag,
            listOf(workRequest)
        )
    }
}
