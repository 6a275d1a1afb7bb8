/*
 * Pulls charge departments from the server into local storage as a background WorkManager job, but
 * only when at least one stored site allows charge department editing. doWork checks that
 * permission, sends the count of stored charge departments with the request, saves the returned
 * list, and records an OperationLog in SyncLogSingleton that is ended with PASS or FAIL. Every
 * outcome except an UNAUTHORIZED HughException returns success, and the reason goes into output
 * data through createData. The nested Factory builds the worker with DAO wrappers taken from
 * FiixDatabase.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.costtracking.dao.CostTrackingDaos
import fiix.storage.FiixDatabase
import fiix.storage.costtracking.ChargeDepartment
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

class ChargeDepartmentWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val costTrackingRepository: CostTrackingDaos,
    private val siteRepository: SiteRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    private fun canEditChargeDepartment(): Boolean {
        val sites = siteRepository.getAllSites()

        //If no sites, assume permission for entire system
        if (sites.isEmpty()) {
            return true
        }

        //Only if EVERY SITE has charge department edit set to false, assume system as a whole cannot change charge departments
        var anySiteNoEdit = 0
        for (site in sites) {
            // The setting key is the fixed prefix followed by the site's remoteId, so each site's
            // setting is read separately.
            if (!TenantSettingsStore(context).getSiteBooleanSetting("fiix_site_allowChargeDepartmentEdit_", site.remoteId)) {
                anySiteNoEdit++
            }
        }

        // For example, with three sites and two settings false, 2 < 3 gives true. With all three
        // false, 3 < 3 is false.
        return anySiteNoEdit < sites.size
    }

    private fun saveChargeDepartments(chargeDepartments: List<ChargeDepartment>) {
            costTrackingRepository.saveChargeDepartments(chargeDepartments)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        workerKey = "Charge Department"
        val result: ListenableWorker.Result
        try {
            var log = OperationLog(workerParams.id.toString())
            log.start(System.currentTimeMillis())
            if (!canEditChargeDepartment()) {
                Logger.logger.log("User does not have permission to edit Charge Department. Skipping request.")
                // Lacking permission is not an error here. The worker still returns success and
                // passes the reason through createData. The log started above is never stored or
                // ended.
                return ListenableWorker.Result.success(createData("Permission denied - Charge Department Edit"))
            }

            val currentChargeDepartmentsCount = costTrackingRepository.countEntities(ChargeDepartment::class.java)
            // The number of locally stored charge departments is sent along with the request.
            val response = client.getChargeDepartments(currentChargeDepartmentsCount)
            val chargeDepartments = response?.data
            // A null response and a response with null data both end here as success with a
            // message, and stored rows stay unchanged.
            if (chargeDepartments == null) {
                Logger.logger.log("doWork: failed to get charge department")
                return ListenableWorker.Result.success(createData("Failed to get charge department"))
            }

            saveChargeDepartments(chargeDepartments)
            result = ListenableWorker.Result.success()
            // The log is stored under the worker id string, which is the key the PASS lookup below
            // uses to end it.
            SyncLogSingleton.instance.operationLogMap[log.id] = log

        } catch (e: HughException) {
            // Only an UNAUTHORIZED network error makes the worker fail. Any other HughException
            // becomes success carrying the error code and the compact message.
            return if (e.networkError == NetworkError.UNAUTHORIZED) {
                val errorMessage = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.log(errorMessage)
                var log = SyncLogSingleton.instance.operationLogMap.get(workerParams.id.toString())
                log?.end(BaseSyncLog.Result.FAIL, errorMessage)
                ListenableWorker.Result.failure()
            } else {
                Logger.logger.log("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                ListenableWorker.Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (e: Exception) {
            var message = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            var log = SyncLogSingleton.instance.operationLogMap.get(workerParams.id.toString())
            log?.end(BaseSyncLog.Result.FAIL, message)
            // The log gets the full text. Only the copy returned in output data is cut to its
            // first 1000 characters.
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            return ListenableWorker.Result.success(createData(message))
        }
        var log = SyncLogSingleton.instance.operationLogMap.get(workerParams.id.toString())
        log?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return result
    }

    class Factory(
        private val dataBase: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return ChargeDepartmentWorker(
                context, // context
                workerParams, // worker params
                CostTrackingDaos(dataBase.accountDao(), dataBase.chargeDepartmentDao()), // CostTrackingRepository
                SiteRepository(dataBase.siteDao()), // Site Repository
                client // networkClient
            )
        }
    }
}
