/*
 * Builds the 'UPDATE_MISC_COST' action from one NorbeVelPatchWorker request, also tagged
 * 'PUSHNorbeVelPatchWorker'. The request needs a connected network and is queued ahead of the
 * sync-log group.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.push.patch.NorbeVelPatchWorker

class UpdateMiscCostSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val workTag = UniqueWorkTag("UPDATE_MISC_COST")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workRequest =
            OneTimeWorkRequest.Builder(NorbeVelPatchWorker::class.java)
                .addTag("PUSH" + NorbeVelPatchWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        // Passing one group gives a two-entry queue: the patch request, then the sync log.
        return getSingleActionWork(
            workTag,
            listOf(workRequest)
        )
    }
}
