/*
 * Builds a task-update action: one TaskPatchWorker request, tagged 'PUSHTaskPatchWorker' and
 * 'UPDATE_TASK' and held until a network is connected, followed by the sync-log group.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.push.patch.TaskPatchWorker

class UpdateTaskSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val workTag = UniqueWorkTag("UPDATE_TASK")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workRequest =
            OneTimeWorkRequest.Builder(TaskPatchWorker::class.java)
                .addTag("PUSH" + TaskPatchWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        // The single list becomes the first queue entry, and getSingleActionWork appends the sync
        // log after it.
        return getSingleActionWork(
            workTag,
            listOf(workRequest)
        )
    }
}
