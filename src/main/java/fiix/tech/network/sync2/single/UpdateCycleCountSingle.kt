/*
 * Builds a cycle-count update action: one CycleCountPatchWorker request, tagged
 * 'PUSHCycleCountPatchWorker' and 'UPDATE_CYCLE_COUNT' and held until a network is connected,
 * queued ahead of the sync-log group.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.push.patch.CycleCountPatchWorker

class UpdateCycleCountSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val workTag = UniqueWorkTag("UPDATE_CYCLE_COUNT")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workRequest =
            OneTimeWorkRequest.Builder(CycleCountPatchWorker::class.java)
                .addTag("PUSH" + CycleCountPatchWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        // Only one group is passed, so the queue holds this request first and then the sync log.
        return getSingleActionWork(
            workTag,
            listOf(workRequest)
        )
    }
}
