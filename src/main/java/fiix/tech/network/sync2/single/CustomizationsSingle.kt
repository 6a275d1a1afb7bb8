/*
 * Builds a GET_CUSTOMIZATION sync job that pulls with one CustomValuesGetWorker request on a
 * connected network. The request is built directly so it carries a PULL-prefixed tag as well as
 * the job tag.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.presync.CustomValuesGetWorker

class CustomizationsSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        // Appending the current time in milliseconds makes the tag differ between builds; for
        // example, 1234 gives GET_CUSTOMIZATION-1234. Two builds in the same millisecond still
        // share one tag.
        val mName = UniqueWorkTag("GET_CUSTOMIZATION-" + System.currentTimeMillis())
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // Pull request, tagged with the "PULL" prefix
        val getCustomFieldLabels: List<OneTimeWorkRequest> = listOf(
                OneTimeWorkRequest.Builder(CustomValuesGetWorker::class.java)
                        .addTag("PULL" + CustomValuesGetWorker::class.java.simpleName)
                        .addTag(mName.toString())
                        .apply { workConstraints?.let { setConstraints(it) } }
                        .build())

        return getSingleActionWork(mName, getCustomFieldLabels)
    }
}
