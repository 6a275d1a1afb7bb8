/*
 * Starts, schedules, cancels and reports background sync through WorkManager. syncNow takes the
 * batches from SyncFactory.newSync and chains them as one unique work named after the request,
 * while singleSync chains single requests under a tag and returns their status. The two
 * initializers enqueue delayed one-time work under fixed unique names. Each sync start resets the
 * shared sync log just before enqueueing. The shared idling counter is raised by syncNow and, in
 * this file, lowered only by cancelAll, and setSyncProgressNotification turns unique-work status
 * updates into one notification.
 */
package fiix.tech.network.sync2

import preferences.PreferencesProvider
import config.RemoteConfigs
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import fiix.tech.core.AppStrings
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.network.sync2.workers.singleuse.ScheduleInitializer
import fiix.tech.network.sync2.workers.singleuse.ScheduleWorkOrderIdCheckInitializer
import idling.IdlingCounter
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger

class Sync2 {

    /**
     * Wraps a single process-wide IdlingCounter; getInstance always returns the same counter, so
     * raising and lowering it from different calls affect one count.
     */
    class SyncIdlingResource {
        companion object {
            private val countingIdlingResource = IdlingCounter("SyncIdlingResource")

            fun getInstance() = countingIdlingResource
        }
    }

    companion object {
        /**
         * The notification id used both to post and to cancel the progress notification, so each
         * update replaces the previous one instead of stacking.
         */
        private const val SIMPLE_SYNC_PROGRESS = 4

        const val TIMESTAMP_PATTERN = "h:mm a"
        const val NEXT_SYNC_TAG = "NEXT_SYNC"
        const val LAST_SYNC_TAG = "LAST_SYNC"

        const val EMPTY_TIME_REQUEST = -1L
        const val SCHEDULE_SYNC_INTERVAL = 15L
        /**
         * Mutable because initScheduledWorkOrderSync overwrites it with the remote-config value
         * before scheduling; 4 only holds until that first call.
         */
        var WORK_ORDER_SCHEDULE_SYNC_INTERVAL = 4L

        /**
         * The counter is raised before the connectivity check; when offline, no work is enqueued
         * and no sync log is started.
         */
        fun syncNow(context: Context, request: SyncFactory.Request = SyncFactory.Request.MANUAL) {
            SyncIdlingResource.getInstance().increment()
            val workManager = WorkManager.getInstance(context)
            val queue = SyncFactory.newSync(request)
            if(isNetworkConnected(context)){
                // Each polled element is a batch: its first request begins the unique chain and
                // the rest run in parallel after it, e.g. batch [A, B, C] runs A, then B and C
                // together. The !! throws if SyncFactory returns an empty queue. With KEEP, a
                // pending or running chain under the same name wins and this new chain is dropped.
                val firstRequests = queue.poll()!!
                var workContinuation = workManager.beginUniqueWork(
                    request.name,
                    ExistingWorkPolicy.KEEP,
                    firstRequests.first()
                ).then(firstRequests.subList(1, firstRequests.size))

                // Iterating does not remove batches, so every batch left after the poll is
                // appended; each batch starts only after the previous one finishes.
                for (requests in queue) {
                    workContinuation = workContinuation.then(requests)
                }
                startSyncLog(context)
                workContinuation.enqueue()
            }
        }

        /**
         * KEEP means repeated calls do not restart the 15-minute delay while an initializer is
         * still pending.
         */
        fun initScheduledSync(context: Context) {
            val request = OneTimeWorkRequest.Builder(ScheduleInitializer::class.java)
                .setInitialDelay(SCHEDULE_SYNC_INTERVAL, TimeUnit.MINUTES)
                .build()
            startSyncLog(context)
            WorkManager.getInstance(context).enqueueUniqueWork("SCHEDULE_INITIALIZER", ExistingWorkPolicy.KEEP, request)
        }

        fun initScheduledWorkOrderSync(context: Context) {
            // Stored in the shared field before building the request so the delay and the log line
            // use the same value, e.g. a config value of 6 gives a 6-hour delay.
            WORK_ORDER_SCHEDULE_SYNC_INTERVAL = getWorkOrderIdCheckFrequencyInHours(context)
            val request = OneTimeWorkRequest.Builder(ScheduleWorkOrderIdCheckInitializer::class.java)
                .setInitialDelay(WORK_ORDER_SCHEDULE_SYNC_INTERVAL, TimeUnit.HOURS)
                .build()
            Logger.log("workOrderIdCheckWorkers ; INIT WORK_ORDER_SCHEDULE_SYNC_INTERVAL = $WORK_ORDER_SCHEDULE_SYNC_INTERVAL")
            WorkManager.getInstance(context).enqueueUniqueWork(
                "SCHEDULE_WORK_ORDER_INITIALIZER",
                ExistingWorkPolicy.KEEP,
                request
            )
        }

        private fun getWorkOrderIdCheckFrequencyInHours(context: Context): Long
                =  RemoteConfigs.WorkOrderIdCheckFrequency.get(context)

        fun getLastSyncTime(context: Context): String? {
            val sharedPreferences = PreferencesProvider.getSharedPreferences(context)
            return sharedPreferences.getString(LAST_SYNC_TAG, null)
        }

        /**
         * Counts finished states (succeeded, failed or cancelled) against the total; an empty list
         * returns true because 0 equals 0.
         */
        fun isSyncCompleted(workInfos: List<WorkInfo>): Boolean {
            return workInfos.filter { it.state.isFinished }.size == workInfos.size
        }

        /**
         * Cancels by unique name, so these strings must match the names given to beginUniqueWork
         * and enqueueUniqueWork elsewhere.
         */
        fun cancelAll(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork("MANUAL")
            workManager.cancelUniqueWork("SCHEDULE")
            workManager.cancelUniqueWork("FIRST_TIME")
            workManager.cancelUniqueWork("SCHEDULE_WORK_ORDER")
            workManager.cancelUniqueWork("SCHEDULE_RUNNER")
            workManager.cancelUniqueWork("SCHEDULE_INITIALIZER")
            workManager.cancelUniqueWork("SCHEDULE_WORK_ORDER_RUNNER")
            workManager.cancelUniqueWork("SCHEDULE_WORK_ORDER_INITIALIZER")
            workManager.cancelUniqueWork("ADD_ATTACHMENT")
            workManager.cancelUniqueWork("ADD_ESIGNATURE")
            workManager.cancelUniqueWork("ADD_LOG_WORK")
            workManager.cancelUniqueWork("ADD_TASK")
            workManager.cancelUniqueWork("ADD_METER_READING")
            workManager.cancelUniqueWork("ADD_MISC_COST")
            workManager.cancelUniqueWork("ADD_WORK_ORDER")
            workManager.cancelUniqueWork("ADD_WORK_ORDER_PART")
            workManager.cancelUniqueWork("DELETE_ATTACHMENT")
            workManager.cancelUniqueWork("GET_CUSTOMIZATION")
            workManager.cancelUniqueWork("UPDATE_CUSTOM_FIELD")
            workManager.cancelUniqueWork("UPDATE_CYCLE_COUNT")
            workManager.cancelUniqueWork("UPDATE_LOG_WORK")
            workManager.cancelUniqueWork("UPDATE_MISC_COST")
            workManager.cancelUniqueWork("UPDATE_STOCK")
            workManager.cancelUniqueWork("UPDATE_TASK")
            workManager.cancelUniqueWork("UPDATE_WORK_ORDER")
            workManager.cancelUniqueWork("UPDATE_WORK_ORDER_PART")
            workManager.cancelUniqueWork("UPDATE_ASSET")
            workManager.cancelUniqueWork("UPDATE_WORK_REQUEST")
            workManager.cancelUniqueWork("DISCARD_WORK_REQUEST")
            workManager.cancelUniqueWork("MOVE_ASSET_DIFFERENT_SITE")
            workManager.cancelUniqueWork("MOVE_ASSET_SAME_SITE")
            if (!SyncIdlingResource.getInstance().isIdle()) { //protection of resource to be decremented more than once
                SyncIdlingResource.getInstance().decrement()
            }
        }

        /**
         * Returns false when there is no active network, since activeNetworkInfo is then null.
         */
        private fun isNetworkConnected(context: Context): Boolean {
            val connectivityManager: ConnectivityManager = context.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return (activeNetworkInfo != null && activeNetworkInfo.isConnected)
        }

        /**
         * LiveData re-sends the full list on every change, so workInfosMap remembers which ids
         * were already counted. With 3 works: one finished gives progress 1 of 3, the next
         * emission skips it and counts the second as 2, and the third gives 3 of 3. Then
         * isSyncCompleted is true, the notification is cancelled, and the counter and map reset so
         * a later run under the same name starts from 1.
         */
        fun setSyncProgressNotification(request: String, lifecycleOwner: LifecycleOwner, context: Context) {
            val progress = AtomicInteger(1)
            val workInfosMap = HashMap<UUID, Boolean>()
            val liveData = getSyncStatusByWorkName(context, request)
            liveData.observe(lifecycleOwner) {workInfos ->
                workInfos.filter { it.state.isFinished }.forEach {
                    if (workInfosMap[it.id] != true) {
                        workInfosMap[it.id] = true
                        onSyncProgress(context, workInfos.size, progress.getAndIncrement(), false)
                    }
                }
                if (isSyncCompleted(workInfos)) {
                    onSyncProgress(context, workInfos.size, progress.get(), true)
                    progress.set(1)
                    workInfosMap.clear()
                }
            }
        }

        fun cancelNotificationProgress(context: Context) {
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(SIMPLE_SYNC_PROGRESS)
        }

        /**
         * Only a finished call cancels; otherwise an ongoing notification with a determinate bar
         * of progress out of max is posted under the same id.
         */
        private fun onSyncProgress(context: Context, max: Int, progress: Int, isFinished: Boolean) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (isFinished) {
                notificationManager.cancel(SIMPLE_SYNC_PROGRESS)
            } else {
                val notification = NotificationCompat.Builder(context, "fiix.notification.channel.GENERAL")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(context.resources.getString(AppStrings.sync_notification_title))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(getSyncMessage(context, progress, max)))
                    .setShowWhen(true)
                    .setLocalOnly(true)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setSound(null)
                    .setContentText(getSyncMessage(context, progress, max))
                notification.setProgress(max, progress, false)
                notificationManager.notify(SIMPLE_SYNC_PROGRESS, notification.build())
            }
        }

        /**
         * Shows the complete text once progress reaches max, e.g. 3 of 3, which appears briefly
         * before the completion call cancels the notification.
         */
        private fun getSyncMessage(context: Context, progress: Int, max: Int): String =
            if (progress == max) context.resources.getString(AppStrings.sync_complete)
            else context.resources.getString(AppStrings.sync_in_progress)

        /**
         * Returns status for every work enqueued under this unique name, which is what
         * setSyncProgressNotification observes.
         */
        fun getSyncStatusByWorkName(context: Context, workName: String): LiveData<List<WorkInfo>> {
            val workManager = WorkManager.getInstance(context)
            return workManager.getWorkInfosForUniqueWorkLiveData(workName)
        }

        /**
         * REPLACE cancels any chain already running under the same tag name, and each request runs
         * only after the previous one. The returned LiveData is looked up by tag rather than
         * unique name, so it reports only works carrying that tag.
         */
        fun singleSync(context: Context, singleSyncType: SingleSyncType): LiveData<List<WorkInfo>> {
            val workManager = WorkManager.getInstance(context)
            val singleActionWork = SyncFactory.getSingleActionWork(singleSyncType)
            val queue = singleActionWork.requests
            // beginUniqueWork needs a first request, so an empty queue is rejected before anything
            // is enqueued.
            if (queue.isEmpty()) throw IllegalArgumentException("Request Queue should not be empty")
            var workContinuation = workManager.beginUniqueWork(
                singleActionWork.tag.toString(),
                ExistingWorkPolicy.REPLACE,
                queue.poll()
            )
            while (queue.isNotEmpty()) {
                workContinuation = workContinuation.then(queue.poll())
            }
            startSyncLog(context)
            workContinuation.enqueue()
            return workManager.getWorkInfosByTagLiveData(singleActionWork.tag.toString())
        }

        /**
         * Called just before each enqueue in this file, so the log's start time matches when that
         * sync was submitted; a missing tenant config is stored as an empty string.
         */
        private fun startSyncLog(context: Context) {
            val syncLog = SyncLogSingleton.instance
            syncLog.tenant = RemoteConfigs.Tenant.get(context) ?: ""
            syncLog.start(System.currentTimeMillis())
        }

    }
}
