/*
 * Fetches the current Firebase Cloud Messaging registration token and passes it to RegHelper to
 * send to the server. The callback-based token task is turned into a suspending call with
 * suspendCoroutine, inside the IO dispatcher. The worker returns success whether or not the token
 * was obtained.
 */
package fiix.tech.network.sync2.workers.postsync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import fiix.tech.network.fcm.RegHelper
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FCMUpdateWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // The coroutine suspends until the completion listener fires. The listener resumes it
            // exactly once, on either branch.
            val fcmRegistrationToken = suspendCoroutine<String?> { cont ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        cont.resume(task.result)
                    } else {
                        Logger.error(task.exception, "Fetching FCM registration token failed")
                        // After a failed fetch the token is null, and sendRegistrationToServer
                        // below is still called with that null.
                        cont.resume(null)
                    }
                }
            }
            RegHelper.sendRegistrationToServer(context, fcmRegistrationToken)

            // Success is returned even when the token fetch failed, so WorkManager does not retry
            // this work.
            Result.success()
        }
    }

    internal class Factory : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return FCMUpdateWorker(context, workerParams)
        }
    }
}
