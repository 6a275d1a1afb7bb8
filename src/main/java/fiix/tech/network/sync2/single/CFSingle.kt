/*
 * Builds the UPDATE_CUSTOM_FIELD sync job, which is one CFPatchWorker request tagged with that
 * name that runs only on a connected network.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.push.patch.CFPatchWorker

class CFSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("UPDATE_CUSTOM_FIELD")
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        //WORK REQUESTS
        val postCustomField: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                CFPatchWorker::class.java,
                workConstraints
        ))
        // The list has a single element, so the job has one request under the fixed
        // UPDATE_CUSTOM_FIELD tag.
        return getSingleActionWork(mName, postCustomField)
    }
}
