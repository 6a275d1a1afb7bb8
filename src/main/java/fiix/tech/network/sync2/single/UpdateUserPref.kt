/*
 * Builds a user-preference update action: one UpdateUserPrefWorker request, tagged
 * 'PUSHUpdateUserPrefWorker' and 'UPDATE_USER_PREF', that needs a connected network and is queued
 * ahead of the sync-log group.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.postsync.UpdateUserPrefWorker

class UpdateUserPref : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val workTag = UniqueWorkTag("UPDATE_USER_PREF")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workRequest =
            OneTimeWorkRequest.Builder(UpdateUserPrefWorker::class.java)
                .addTag("PUSH" + UpdateUserPrefWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        // The queue gets two entries: this request's group, then the sync log.
        return getSingleActionWork(
            workTag,
            listOf(workRequest)
        )
    }
}
