/*
 * Posts pending notifications kept in NotificationStore and removes each item once it has been
 * posted. Pending items are grouped by type, and RepositoryFactory supplies one repository per
 * type over the injected database. Only WORK_ORDER items are turned into notifications. The nested
 * Factory passes the database in when the worker is built.
 */
package fiix.tech.network.sync2.workers.postsync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.notification.NotificationPoster
import app.notification.NotificationStore
import app.notification.NotificationType
import app.notification.RepositoryFactory
import app.workorder.notification.WorkOrderNotificationFactory
import app.workorder.notification.WorkOrderNotificationSource
import fiix.storage.FiixDatabase
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorker(context: Context, workerParams: WorkerParameters, private val db:FiixDatabase): BaseWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Runs on the IO dispatcher and returns success after the pass, however many items were
        // posted.
        withContext(Dispatchers.IO) {
            // groupBy copies the items into new lists first, so removing items from the store
            // below does not change the lists being walked.
            NotificationStore.notifications.groupBy { it.type }.forEach { (type, items) ->
                val repo = RepositoryFactory.createRepository(db, type)
                // Other types fall into the empty branch, so their items stay pending.
                when(type) {
                    NotificationType.WORK_ORDER -> {
                        items.forEach { item ->
                            val fact = repo as? WorkOrderNotificationFactory
                            // A failed cast or a null from createNotification leaves the item in
                            // the store for a later run.
                            val notif = fact?.createNotification(context, item as WorkOrderNotificationSource)
                            // Posted notifications are removed from the pending store
                            if(notif != null) {
                                NotificationPoster.postNotificationItem(context, notif)
                                NotificationStore.remove(item)
                            }

                        }
                    }
                    else -> {}
                }
            }
        }
        return Result.success()
    }

    class Factory(private val db:FiixDatabase) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return NotificationWorker(context, workerParams, db)
        }
    }



}
