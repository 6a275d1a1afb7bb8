/*
 * Builds the ADD_ATTACHMENT sync job from two single-request lists, an AttachmentPostWorker
 * request followed by a PartsBulkWorker request, passed to getSingleActionWork in that order. Both
 * are built through RequestBuilder with the ADD_ATTACHMENT tag and a connected-network constraint.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.pull.PartsBulkWorker
import fiix.tech.network.sync2.workers.push.post.AttachmentPostWorker

class AttachmentPostSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("ADD_ATTACHMENT")
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        //WORK REQUESTS
        val postAttachment: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                AttachmentPostWorker::class.java,
                workConstraints
        ))
        // This PartsBulkWorker request goes through RequestBuilder like the post does, not through
        // a direct builder that adds a PULL-prefixed tag.
        val pullParts: List<OneTimeWorkRequest> = listOf(
                RequestBuilder.buildWithoutBackoff(
                        mName.toString(),
                        PartsBulkWorker::class.java,
                        workConstraints
                ))
        return getSingleActionWork(mName, postAttachment, pullParts)
    }
}
