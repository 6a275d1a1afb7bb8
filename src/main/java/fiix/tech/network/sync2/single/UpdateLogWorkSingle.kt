/*
 * Builds a log-work update action: one LogWorkPatchWorker request, tagged 'PUSHLogWorkPatchWorker'
 * and 'UPDATE_LOG_WORK', forms the single group ahead of the sync log.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.push.patch.LogWorkPatchWorker

class UpdateLogWorkSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val workTag = UniqueWorkTag("UPDATE_LOG_WORK")
        // With CONNECTED as the required network type, WorkManager does not start the patch
        // request until a network is available.
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workRequest =
            OneTimeWorkRequest.Builder(LogWorkPatchWorker::class.java)
                .addTag("PUSH" + LogWorkPatchWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        return getSingleActionWork(
            workTag,
            listOf(workRequest)
        )
    }
}
