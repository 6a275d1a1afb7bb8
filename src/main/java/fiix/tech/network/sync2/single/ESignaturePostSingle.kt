/*
 * Builds the ADD_ESIGNATURE sync job: an AttachmentPostWorker request followed by a
 * WorkOrderBulkWorker pull request, passed to getSingleActionWork as two lists in that order. The
 * post comes from RequestBuilder, while the pull is built directly to add a PULL-prefixed tag
 * beside ADD_ESIGNATURE. Both need a connected network.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.pull.WorkOrderBulkWorker
import fiix.tech.network.sync2.workers.push.post.AttachmentPostWorker

class ESignaturePostSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("ADD_ESIGNATURE")
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // The e-signature is sent through the general attachment post worker; no separate worker
        // is used for it here.
        val postESignature: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                AttachmentPostWorker::class.java,
                workConstraints
        ))

        // Pull request, tagged with the "PULL" prefix
        val pullWorkOrders: List<OneTimeWorkRequest> = listOf(
                OneTimeWorkRequest.Builder(WorkOrderBulkWorker::class.java)
                        .addTag("PULL" + WorkOrderBulkWorker::class.java.simpleName)
                        .addTag(mName.toString())
                        .apply { workConstraints?.let { setConstraints(it) } }
                        .build())

        return getSingleActionWork(mName, postESignature, pullWorkOrders)
    }
}
