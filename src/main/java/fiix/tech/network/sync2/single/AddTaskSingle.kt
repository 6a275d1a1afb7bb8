/*
 * Builds the ADD_TASK sync job from two single-request lists, one for TaskPostWorker and one for
 * LogWorkPostWorker. Both are tagged ADD_TASK and need a connected network, and they are passed to
 * getSingleActionWork as separate arguments, task list first.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.push.post.LogWorkPostWorker
import fiix.tech.network.sync2.workers.push.post.TaskPostWorker

class AddTaskSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("ADD_TASK")
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        //WORK REQUESTS
        val postWorkOrder: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                TaskPostWorker::class.java,
                workConstraints
        ))

        // This request is kept as its own list rather than added to the task list, so it stays a
        // separate argument placed after the task request.
        val logWork: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                LogWorkPostWorker::class.java,
                workConstraints
        ))

        return getSingleActionWork(mName, postWorkOrder, logWork)
    }
}
