package app.esignature

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType

/** Runs one sync of the given kind, under the name the e-signature screen gives its argument. */
fun Sync2.Companion.singleSync(context: Context, syncType: SingleSyncType): LiveData<List<WorkInfo>> =
    singleSync(context, singleSyncType = syncType)
