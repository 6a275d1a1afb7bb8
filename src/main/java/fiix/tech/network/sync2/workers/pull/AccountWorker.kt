/*
 * Pulls accounts from the server when at least one site allows account code editing, and hands the
 * returned list to the cost tracking DAOs. Permission comes from per-site boolean tenant settings,
 * and the request carries the count of stored Account entities. Errors map to WorkManager results
 * as in the other sync workers: unauthorized fails the work, while other HughExceptions and
 * exceptions succeed with a message. An OperationLog is stored in SyncLogSingleton only when the
 * save completes. Factory wires the DAOs and SiteRepository from the database.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.costtracking.dao.CostTrackingDaos
import fiix.storage.FiixDatabase
import fiix.storage.costtracking.Account
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger
import app.sync.storage.SiteRepository

class AccountWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val costTrackingRepository: CostTrackingDaos,
    private val siteRepository: SiteRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * Returns true when there are no sites or when fewer sites are locked than exist. For example,
     * with 3 sites of which 2 have the setting false, 2 < 3 gives true, while 3 locked out of 3
     * gives false.
     */
    private fun canEditAccountCode(): Boolean {
        val itemList = siteRepository.allSites
        if (itemList.isEmpty()) return true

        val lockedSites = itemList.map {
            // Reads each site's setting by the key prefix and the site's remoteId, creating a new
            // TenantSettingsStore for every site.
            TenantSettingsStore(context).getSiteBooleanSetting(
                "fiix_site_allowAccountCodeEdit_",
                it.remoteId
            )
        }.count { !it }

        return lockedSites < itemList.count()
    }

    private fun saveAccounts(accounts: List<Account>) {
        costTrackingRepository.deleteAccounts(accounts)
    }

    override suspend fun doWork(): Result {
        // This is set before any other step, so it holds "Account" on every return path, including
        // the error paths.
        workerKey = "Account"

        val workerResult: Result
        try {
            val taskId = workerParams.id.toString()
            val opLog = OperationLog(taskId)
            opLog.start(System.currentTimeMillis())

            // This permission check and the null-data check below both return success with a
            // message, leaving no operation log stored and no PASS entry written.
            if (!canEditAccountCode()) {
                Logger.log("User does not have permission to edit Account Code. Skipping request.")

                return Result.success(
                    createData("Permission denied - Account Code Edit")
                )
            }

            // The number of Account rows already stored is passed as the argument of the request.
            val currentCount = costTrackingRepository.countEntities(Account::class.java)
            val result = client.getAccounts(currentCount)

            // A null response and a response without data are treated the same way.
            val out = result?.data

            if (out == null) {
                Logger.log("doWork: failed to get Accounts")
                return Result.success(
                    createData("Failed to get accounts")
                )
            }

            saveAccounts(out)

            workerResult = Result.success()
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog

        } catch (e: HughException) {
            // Only UNAUTHORIZED fails the work; every other network error returns success with the
            // error code in the output data.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.log(message)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL,
                    message
                )
                return Result.failure()
            } else {
                Logger.log("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                return Result.success(
                    createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code)
                )
            }

        } catch (e: Exception) {
            val out = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL,
                out
            )
            // Truncates the message to at most 1000 characters, so a shorter message passes
            // through unchanged.
            val maxLength = out.length.coerceAtMost(1000)
            return Result.success(createData(out.substring(0, maxLength)))
        }
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${workerParams.id}  has completed"
        )
        return workerResult
    }

    /**
     * Builds a new CostTrackingDaos and SiteRepository from the database DAOs for every worker it
     * creates.
     */
    class Factory(
        private val dataBase: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return AccountWorker(
                context,
                workerParams,
                CostTrackingDaos(dataBase.accountDao(), dataBase.chargeDepartmentDao()),
                SiteRepository(dataBase.siteDao()),
                client
            )
        }
    }
}
