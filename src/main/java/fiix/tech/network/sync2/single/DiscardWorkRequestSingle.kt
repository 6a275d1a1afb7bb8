/*
 * Builds the DISCARD_WORK_REQUEST sync job: one list holding an AttachmentDeleteWorker request and
 * a TaskDeleteWorker request. Both are tagged DISCARD_WORK_REQUEST and require a connected
 * network.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.push.deletes.AttachmentDeleteWorker
import fiix.tech.network.sync2.workers.push.deletes.TaskDeleteWorker

class DiscardWorkRequestSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("DISCARD_WORK_REQUEST")
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // Both requests sit in one list, so they reach getSingleActionWork as a single argument
        // rather than as separate arguments in sequence.
        val deleteAttachmentAndTask: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                AttachmentDeleteWorker::class.java,
                workConstraints),
                RequestBuilder.buildWithoutBackoff(
                        mName.toString(),
                        TaskDeleteWorker::class.java,
                        workConstraints))
        return getSingleActionWork(mName, deleteAttachmentAndTask)
    }
}
