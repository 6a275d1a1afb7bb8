/*
 * Turns an action's request groups into a SingleActionWork. Its LinkedList queue keeps the given
 * groups in order and always ends with one sync-log group, which carries 'request_type' set to
 * 'ACTION'.
 */
@file:JvmName("SingleSyncRequestKt")

package fiix.tech.network.sync2.single

import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf

import fiix.tech.network.sync2.workers.SyncLogWorker

import java.util.LinkedList

// Queues the given request groups in order and appends a final sync-log request.
internal fun getSingleActionWork(
    workTag: UniqueWorkTag,
    vararg requests: List<OneTimeWorkRequest>,
): SingleActionWork =
    LinkedList<List<OneTimeWorkRequest>>().also { queue ->
        requests.forEach { queue.add(it) }
        // This is added after the loop, so the sync log is the last entry even when no groups are
        // passed.
        queue.add(
            listOf(
                OneTimeWorkRequest.Builder(SyncLogWorker::class.java)
                    .addTag("PUSH" + SyncLogWorker::class.java.simpleName)
                    .setInputData(workDataOf("request_type" to "ACTION"))
                    .build()
            )
        )
    }.let { SingleActionWork(workTag, it) }
