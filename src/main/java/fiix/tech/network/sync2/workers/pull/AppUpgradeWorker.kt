/*
 * Runs a background check that asks the server whether the app must be upgraded, then stores the
 * answer in tenant settings. doWork starts an OperationLog, builds a version string, calls
 * fetchAppUpgradeStatus, and on a Success result saves a required flag together with that version.
 * The log goes into SyncLogSingleton's shared map under the worker id and is ended there with
 * PASS. Exceptions become WorkManager results: only an UNAUTHORIZED HughException gives failure,
 * and every other error gives success carrying a message from createData.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.ext.firstWord
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.FiixBaseApplication
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.AppUpgradeStatus
import fiix.tech.network.model.ResultOf
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

class AppUpgradeWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val fiixPrefs: TenantSettingsStore,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Errors other than UNAUTHORIZED are reported as a successful result carrying the error data
        val result = try {
            // The log starts timing here but enters the shared map only after the when completes,
            // so a throw before that leaves no entry under this id.
            val log = OperationLog(workerParams.id.toString()).apply {
                start(System.currentTimeMillis())
            }

            val appVersion = getAppVersionFromBuild()
            val appUpgradeStatus = fetchAppUpgradeStatus(appVersion)

            when (appUpgradeStatus) {
                is ResultOf.Success -> {
                    val status = appUpgradeStatus.data
                    // Any status other than APP_UPGRADE_REQUIRED saves false.
                    val upgradeRequired = status == AppUpgradeStatus.APP_UPGRADE_REQUIRED
                    fiixPrefs.saveUpgradeStatus(upgradeRequired, appVersion)
                    Result.success()
                }

                else -> {
                    val message = "AppUpgradeWorker : Failed to fetch app upgrade status"
                    timber.log.Timber.e(message)
                    // A non-Success result saves nothing to settings, yet the worker still reports
                    // success, with the message as output data.
                    Result.success(createData(message))
                }
            }.also {
                SyncLogSingleton.instance.operationLogMap[log.id] = log
            }
        } catch (e: Exception) {
            return when (e) {
                is HughException -> {
                    when (e.networkError) {
                        NetworkError.UNAUTHORIZED -> {
                            val msg =
                                "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                            timber.log.Timber.w(msg)
                            // ?.end does nothing when no log is stored under this worker id.
                            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                                BaseSyncLog.Result.FAIL, msg
                            )
                            // WorkManager marks this work failed, so work chained after it also
                            // fails instead of running.
                            Result.failure()
                        }

                        else -> {
                            val msg =
                                "A ${e.networkError.code} error occurred: ${e.compactError}"
                            timber.log.Timber.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                            Result.success(
                                createData(
                                    msg,
                                    e.networkError.code
                                )
                            )
                        }
                    }
                }

                else -> {
                    var msg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                        BaseSyncLog.Result.FAIL, msg
                    )
                    // The log already got the full text, so only the output data is clipped: a
                    // 1,200-character message keeps its first 1,000 characters.
                    if (msg.length > 1000) msg = msg.substring(0, 1000)
                    Result.success(createData(msg))
                }
            }
        }
        // Reached only when the try block finished, because every catch branch returns.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed"
        )
        return result
    }

    suspend fun fetchAppUpgradeStatus(appVersion: String): ResultOf<AppUpgradeStatus> {
        return client.appUpgradeSettings(appVersion)
    }

    fun getAppVersionFromBuild(): String {
        // Uses the first word of the application's sessionToken. The cast throws if the
        // application is not a FiixBaseApplication, and doWork's generic catch turns that into
        // success with an error message.
        return (context.applicationContext as FiixBaseApplication).sessionToken.firstWord()
    }

    class Factory(
        private val fiixPrefs: TenantSettingsStore,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker = AppUpgradeWorker(context, workerParams,
            fiixPrefs,client)
    }
}
