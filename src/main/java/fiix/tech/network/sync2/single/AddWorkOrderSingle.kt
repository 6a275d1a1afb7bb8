/*
 * Builds the ADD_WORK_ORDER sync job as five request lists handed to getSingleActionWork in a
 * fixed order: token refresh, work order post, work order asset post, task post, and finally one
 * list holding both the log work and attachment posts. Every request comes from the same
 * RequestBuilder call with the ADD_WORK_ORDER tag and a connected-network constraint, so one tag
 * covers the whole job.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.auth.TokenRefresherWorker
import fiix.tech.network.sync2.workers.push.post.AttachmentPostWorker
import fiix.tech.network.sync2.workers.push.post.LogWorkPostWorker
import fiix.tech.network.sync2.workers.push.post.TaskPostWorker
import fiix.tech.network.sync2.workers.push.post.WorkOrderAssetPostWorker
import fiix.tech.network.sync2.workers.push.post.WorkOrderPostWorker

class AddWorkOrderSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("ADD_WORK_ORDER")
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // This list is placed first, ahead of every post request, so the token refresh comes
        // before them in the argument order.
        val tokenRefresher = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                TokenRefresherWorker::class.java,
                workConstraints
        ))

        val postWorkOrder = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                WorkOrderPostWorker::class.java,
                workConstraints
        ))

        val postAssetWorkOrder = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                WorkOrderAssetPostWorker::class.java,
                workConstraints
        ))

        val postTask = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                TaskPostWorker::class.java,
                workConstraints
        ))


        // This list carries two requests, log work and attachment, unlike the other lists here,
        // which hold one each.
        val postLog: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                LogWorkPostWorker::class.java,
                workConstraints
        ), RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                AttachmentPostWorker::class.java,
                workConstraints
        ))

        return getSingleActionWork(
                mName,
                tokenRefresher,
                postWorkOrder,
                postAssetWorkOrder,
                postTask,
                postLog
        )
    }
}
