/*
 * Wraps the FiixService HTTP API in typed calls that fetch, create, update, delete and id-check
 * server records. Construction sets analytics, image mode and the base URL, and `service` supplies
 * either the injected FiixService or one built from the inherited retrofit. Blocking methods call
 * execute() on a retrofit Call and turn failures into nulls, empty lists, false or thrown
 * exceptions. Suspend methods either move to Dispatchers.IO and pass Response objects through the
 * processResponse helpers, or return the kotlin.Result the service already produces. Failed
 * responses are reported through logNetworkEvent or logNetworkError, and logNetworkError also
 * feeds analytics and auth error handling.
 */
package fiix.tech.network

import app.analytics.AnalyticsTracker
import android.content.Context
import app.attachment.db.ParentType
import app.storage.convert.EntityType
import app.error.ServerErrorHandler
import fiix.ext.trimSlashes
import fiix.storage.LoadState
import fiix.storage.TenantSettingsResult
import fiix.storage.asset.AssetStateChange
import fiix.storage.asset.FiixAsset
import fiix.storage.asset.FiixAssetReason
import fiix.storage.asset.bom.FiixAssetBOM
import fiix.storage.asset.model.network.MeterPostData
import fiix.storage.asset.moveasset.network.MoveAsset
import fiix.storage.attachment.FiixAttachment
import fiix.storage.business.FiixBusiness
import fiix.storage.customfield.CFMetaResponse
import fiix.storage.customfield.CustomFieldResponse
import fiix.storage.customizations.CustomValue
import fiix.storage.cyclecount.CycleCount
import fiix.storage.cyclecount.CycleCountIdCheck
import fiix.storage.failurecodes.FailureCodeRules
import fiix.storage.logwork.LogWork
import fiix.storage.lookup.FiixMaintenanceType
import fiix.storage.lookup.FiixPriority
import fiix.storage.lookup.FiixUnitsOfMeasure
import fiix.storage.lookup.FiixWorkorderStatus
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import fiix.storage.part.FiixPart
import fiix.storage.people.FiixSiteParticipant
import fiix.storage.reading.FiixMeterReading
import fiix.storage.site.FiixSite
import fiix.storage.site.StateSiteSettings
import fiix.storage.site.UpdateSitePreference
import fiix.storage.stock.FiixStock
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkOrderBusiness
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.auth.AccountSessionManager
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppState
import fiix.tech.network.adapter.ResultCallAdapterFactory
import fiix.tech.network.model.ConfirmationResponse
import fiix.tech.network.model.DeleteFileAssetData
import fiix.tech.network.model.DeleteTaskData
import fiix.tech.network.model.DeviceInstance
import fiix.tech.network.model.FileUploadResource
import fiix.tech.network.model.AppUpgradeStatus
import fiix.tech.network.model.Result
import fiix.tech.network.model.ResultOf
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.inResult
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import meter.MeterReadingUpdateData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.meter.reading.MeterReadingStatus
import retrofit2.Call
import retrofit2.Response
import app.util.LogTag

/**
 * context goes to AbstractClient. withAnalytics and forImages are read only in init. fiixService,
 * when given, replaces the service built from retrofit for every call in this class.
 */
class FiixClient(
    context: Context,
    withAnalytics: Boolean = true,
    forImages: Boolean = false,
    private val fiixService: FiixService? = null
) : AbstractClient(context) {

    /**
     * One-argument constructor: analytics on, image mode off, no injected service.
     */
    constructor(context: Context) : this(context, true)

    /* Helper functions */
    fun <T> processResponse(response: Response<Result<T>>): Result<T>? =
        if (response.isSuccessful) response.body()
        else {
            // On a non-2xx status the raw request and response are logged and null is returned. A
            // 2xx with no body also gives null, so a null result alone does not show which case
            // happened.
            logNetworkEvent(response.raw().request, response)
            null
        }

    /**
     * Member extension used by the suspend getters. It unwraps the Result envelope and returns its
     * data, or null when the status failed, the body was missing or data was null.
     */
    fun <T> Response<Result<T>>.processResultResponseForData(): T? {
        val result = processResponse(this)
        return result?.data
    }

    /**
     * Overload for bodies that are not Result envelopes. Kotlin picks the most specific overload,
     * so Response<Result<T>> arguments go to the one above. Response<Void> arguments, as in the
     * patch methods declared to return Boolean, go to the private one below.
     */
    fun <T> processResponse(response: Response<T>): T? =
        if (response.isSuccessful) response.body()
        else {
            logNetworkEvent(response.raw().request, response)
            null
        }

    /**
     * For bodiless responses this returns true or throws, never false. Callers such as
     * equipmentPatch therefore see a failure as a HughException whose NetworkError comes from the
     * HTTP status code and whose message is the HTTP message.
     */
    @Throws(HughException::class)
    private fun processResponse(voidResponse: Response<Void>) : Boolean {
        if (!voidResponse.isSuccessful) {
            logNetworkEvent(voidResponse.raw().request, voidResponse)
            throw HughException(
                NetworkError.resolve(voidResponse.code()),
                voidResponse.message()
            )
        }
        return true
    }

    /**
     * Either argument may be null; then the log shows "null null" for the status. The analytics
     * and auth steps run only when the inherited context is non-null.
     */
    @Throws(FiixServerErrorException::class)
    private fun logNetworkError(
        message: String,
        call: Call<*>?,
        response: Response<*>?,
    ) {
        // Debug log first, so the status is recorded even if the steps below fail.
        Logger.d("$message [${response?.code()} ${response?.message()}]")

        // Copied into a local val so the null check smart-casts it for the calls below.
        val localContext = context
        if (localContext != null) {
            try {
                // Any exception from analytics is caught and logged as a warning, so reporting
                // cannot break the caller's error path.
                AnalyticsTracker.instance.logNetworkError(
                    localContext,
                    call?.request(),
                    response
                )
            } catch (ae: Exception) {
                Logger.w(ae, "Failed to log network error with analytics.")
            }

            // Handle any authentication related errors
            try {
                // The response goes to AuthManager only when the session manager yields a token
                // for this context. Only IOException is caught around this step; other exceptions
                // propagate to the caller.
                val manager = AccountSessionManager(localContext)
                manager.getAuthTokenFor(localContext)?.let { authToken ->
                    AuthManager.handleErrorResponse(
                        localContext,
                        authToken,
                        response
                    )
                }
            } catch(e: IOException) {
                Logger.e(e, "Failed check for ")
            }
        }
    }

    /**
     * Only the first entry of the envelope's errors list is used, formatted as "[code] status
     * (detail)". With code 401, status Unauthorized and detail x, the message is "[401]
     * Unauthorized (x)". A null envelope, or a null or empty list, returns without throwing.
     */
    private fun throwError(resultData: Result<*>?) {
        resultData?.errors.let { error ->
            if (!error.isNullOrEmpty())
                throw RuntimeException("[${error[0].code}] ${error[0].status} (${error[0].detail})")
        }
    }

    /**
     * Runs for both constructors. The API version "/v2" is reported to analytics unless
     * withAnalytics is false. setAsImageClient and setBaseUrl are inherited, and the environment
     * is read from AppState once, here.
     */
    init {
        if (withAnalytics) {
            AnalyticsTracker.instance.setApiVersion(context, "/v2")
        }

        if (forImages) {
            setAsImageClient()
        }
        setBaseUrl(AppState.getEnvironment())
    }

    /**
     * This is a getter, so without an injected service every access calls retrofit.create again
     * and wraps the result with ResultCallAdapterFactory.resuming. An injected instance is
     * returned as is.
     */
    override val service: FiixService
        get() = fiixService ?: ResultCallAdapterFactory.resuming(retrofit.create(FiixService::class.java), FiixService::class.java)

    /**
     * Blocks the calling thread on execute(). A 2xx reply whose envelope reports no error returns
     * its data; a null body returns null. A 2xx reply that does report an error throws
     * RuntimeException through throwError. A null call or a non-2xx status is logged and gives
     * null.
     */
    @Throws(Exception::class)
    fun settings(since: Long?, until: Long?): TenantSettingsResult? {
        val request = service.settings(since, until)
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            // A null body counts as no error here, so it returns null rather than reaching
            // throwError.
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to find settings for authenticated user", request, response)
        }
        return null
    }

    /**
     * Returns the whole envelope, or null when the status failed; the error is logged by
     * processResponse.
     */
    suspend fun unitsOfMeasureStream(since: Long?) : Result<List<FiixUnitsOfMeasure>>? {
        return withContext(Dispatchers.IO) {
            val request = service.unitsOfMeasureGet(since)
            processResponse(request)
        }
    }

    /**
     * All assets go in one request body wrapped by inResult(). Response<Void> selects the Boolean
     * helper, so this returns true or throws HughException.
     */
    suspend fun equipmentPatch(equipment: List<FiixAsset>): Boolean = withContext(Dispatchers.IO) {
        val request = service.updateEquipment(equipment.inResult())
        processResponse(request)
    }


    /**
     * Same contract as equipmentPatch: true on 2xx, HughException otherwise.
     */
    suspend fun locationsPatch(locations: List<FiixAsset>): Boolean = withContext(Dispatchers.IO) {
        val request = service.updateLocations(locations.inResult())
        processResponse(request)
    }

    /**
     * Same contract as equipmentPatch: true on 2xx, HughException otherwise.
     */
    suspend fun toolsPatch(tools: List<FiixAsset>): Boolean = withContext(Dispatchers.IO) {
        val request = service.updateTools(tools.inResult())
        processResponse(request)
    }

    /**
     * Failures do not throw. The status code goes through NetworkError.resolve and is returned
     * with the HTTP message as ResultOf.Failure, after the raw request is logged.
     */
    suspend fun refreshToken(): ResultOf<String> = withContext(Dispatchers.IO) {
        val request = service.refresh()
        // The refreshed token comes from the Authorization response header, not the body. It is
        // empty if the header is absent even though the call succeeded.
        if (request.isSuccessful) {
            return@withContext ResultOf.Success(request.headers()["Authorization"].orEmpty())
        }
        logNetworkEvent(request.raw().request, request)
        ResultOf.Failure(NetworkError.resolve(request.code()), request.message())
    }

    /**
     * The service already returns kotlin.Result, so there is no dispatcher switch and no logging
     * here. map unwraps the envelope on success and leaves a failure unchanged. The enum
     * constant's name is sent as the holder type.
     */
    suspend fun getAttachmentsByParentIdAndHolderType(parentID: String, type: ParentType)
    : kotlin.Result<List<FiixAttachment>> =
        service.getAttachmentsByParentIdAndHolderType(parentID, type.name).map { it.data }

    /**
     * endPoint goes through trimSlashes before the call, and version defaults to "/v3". Returns
     * the envelope, or null after logging a non-2xx status.
     */
    suspend fun getFiles(
        version: String = "/v3",
        endPoint: String,
        lastModified: Long = 0
    ) : Result<List<FiixAttachment>>? = withContext(Dispatchers.IO) {
        // version and the trimmed endPoint are passed as separate arguments to the service method.
        val request = service.getFiles(version, endPoint.trimSlashes(), lastModified)
        processResponse(request)
    }

    /**
     * The work is delegated to FiixClientUploadFile, built with this client and invoked as a
     * function on Dispatchers.IO. Its result is this method's result.
     */
    suspend fun uploadFile(attachment: MultipartBody.Part, resource: FileUploadResource) = withContext(Dispatchers.IO) {
        FiixClientUploadFile(resource, this@FiixClient, attachment)()
    }

    /**
     * The path selects which id-check endpoint to use, and the ids are sent wrapped in a Result
     * envelope. The reply's data is the returned list of ids, and failures stay inside
     * kotlin.Result.
     */
    suspend fun idCheck(version: String = "/v2", path : String, ids: List<String>): kotlin.Result<List<String>> =
        service.idCheck(version, path.trimSlashes(), Result(ids)).map { it.data }

    /**
     * Blocking. A 2xx reply without envelope errors returns its data, or an empty list for a
     * missing body or missing data. Envelope errors throw RuntimeException. A null call or a
     * non-2xx status is logged and also returns an empty list, so callers get the same empty list
     * for a failed call and for a reply that lists no ids.
     */
    @Throws(Exception::class)
    fun businessIdCheck(businessIds: List<String>): List<String> {
        val request = service.businessIdCheck(Result(businessIds))
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data ?: emptyList()
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to check business ids for authenticated user", request, response)
        }
        return emptyList()
    }

    /**
     * The request and the reply are both a plain CycleCountIdCheck, not a Result envelope. The ids
     * are passed in the order stock ids, then cycle count ids.
     */
    @Throws(Exception::class)
    fun cycleCountIdCheck(
        cycleCountIds: List<String>,
        cycleCountStocksIds: List<String>
    ) : CycleCountIdCheck {
        val request = service.cycleCountsIdCheck(
            CycleCountIdCheck(
                cycleCountStocksIds,
                cycleCountIds
            )
        )
        val response = request?.execute()

        // Neither a missing body nor a failed status throws; both yield a default
        // CycleCountIdCheck(). Only the failed status is logged.
        return if (response != null && response.isSuccessful) {
            response.body() ?: CycleCountIdCheck()
        } else {
            logNetworkError("Failed to check part ids for authenticated user", request, response)
            CycleCountIdCheck()
        }
    }

    /**
     * Only the status is used; the reply body is ignored. A null call or a non-2xx status is
     * logged and returns false instead of throwing.
     */
    @Throws(Exception::class)
    fun cycleCountsUpdate(changedList: List<CycleCount>): Boolean {
        val request = service.cycleCountPatch(Result(changedList))
        val resultData = request?.execute()

        return if (resultData != null && resultData.isSuccessful) {
            true
        } else {
            logNetworkError("Failed to update Cycle Count", request, resultData)
            false
        }
    }

    /**
     * The ?.data unwrap sits outside withContext, so it runs on the caller's dispatcher. The
     * result is null when the post failed or the envelope had no data.
     */
    suspend fun postWorkOrderAsset(asset: FiixWorkorderAsset): FiixWorkorderAsset? =
        withContext(Dispatchers.IO) {
            val response = service.workorderAssetPost(asset.inResult())
            processResponse(response)
        }?.data

    /**
     * The data is copied with toMutableList. A failed status logs and gives null, not an empty
     * list.
     */
    suspend fun getWorkOrdersAssets(since: Long = 0): List<FiixWorkorderAsset>? =
        withContext(Dispatchers.IO) {
            val request = service.getWorkOrdersAsset(since)
            processResponse(request)
        }?.data?.toMutableList()

    /**
     * Same flow as businessIdCheck: data on success, RuntimeException for envelope errors, empty
     * list after logging otherwise.
     */
    @Throws(Exception::class)
    fun assetBOMIdCheck(bomIds: List<String>): List<String> {
        val request = service.bomIdCheck(Result(bomIds))
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data ?: emptyList()
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to check part ids for authenticated user", request, response)
        }
        return emptyList()
    }

    /**
     * Same flow as businessIdCheck, using the part id-check endpoint.
     */
    @Throws(Exception::class)
    fun partsIdCheck(ids: List<String>): List<String> {
        val request = service.partsIdCheck(Result(ids))
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data ?: emptyList()
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to check part ids for authenticated user", request, response)
        }
        return emptyList()
    }

    /**
     * Same flow as businessIdCheck, using the asset reason id-check endpoint.
     */
    @Throws(Exception::class)
    fun assetReasonIdCheck(ids: List<String>): List<String> {
        val request = service.assetReasonIdCheck(Result(ids))
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data ?: emptyList()
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to check asset reason ids for authenticated user", request, response)
        }
        return emptyList()
    }

    /**
     * Same flow as businessIdCheck, using the units-of-measure id-check endpoint.
     */
    @Throws(Exception::class)
    fun unitsOfMeasureIdCheck(ids: List<String>) : List<String> {
        val request = service.unitsOfMeasureIdCheck(Result(ids))
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data ?: emptyList()
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to check Units of Measure ids for authenticated user", request, response)
        }
        return emptyList()
    }

    /**
     * Same flow as businessIdCheck, using the site id-check endpoint.
     */
    @Throws(Exception::class)
    fun sitesIdCheck(ids: List<String>) : List<String> {
        val request = service.sitesIdCheck(Result(ids))
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data ?: emptyList()
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to check Site ids for authenticated user", request, response)
        }
        return emptyList()
    }

    /**
     * Same flow as businessIdCheck, using the site participant id-check endpoint.
     */
    @Throws(Exception::class)
    fun siteParticipantsIdCheck(ids: List<String>) : List<String> {
        val request = service.siteParticipantsIdCheck(Result(ids))
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data ?: emptyList()
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to check work order ids for authenticated user", request, response)
        }
        return emptyList()
    }

    /**
     * entityPath picks the endpoint. A failed status, a missing body and missing data all give an
     * empty confirmation list, so the caller cannot tell them apart from the return value.
     */
    suspend fun deleteFiles(entityPath: String, ids: List<DeleteFileAssetData>): List<ConfirmationResponse> =
        withContext(Dispatchers.IO) {
            val request = service.filesDelete(entityPath, ids.inResult())
            processResponse(request)?.data ?: emptyList()
        }

    /**
     * Unlike deleteFiles, failures stay inside kotlin.Result instead of becoming an empty list,
     * and no dispatcher switch is made.
     */
    suspend fun deleteAttachmentFiles(holderType: String, ids: List<DeleteFileAssetData>): kotlin.Result<List<ConfirmationResponse>> {
        return service.filesDeleteByHolderType(holderType, Result(ids)).map { it.data }
    }

    /**
     * The install id and instance id are sent together as one DeviceInstance. Returns true on 2xx;
     * a null call or a failed status is logged and returns false.
     */
    @Throws(Exception::class)
    fun registerInstance(installId: String, instanceId: String): Boolean {
        val request = service.registerInstance(DeviceInstance(installId, instanceId))
        val response = request?.execute()

        return if (response != null && response.isSuccessful) {
            true
        } else {
            logNetworkError("Failed to register device for authenticated user", request, response)
            false
        }
    }

    /**
     * The whole byte array, offset 0 to its size, becomes a PNG request body. It is sent as the
     * multipart field named by ESIGNATURE_FORM_NAME, with the attachment's name as the file name.
     * A null parentId is replaced through orEmpty before the call. The service's kotlin.Result is
     * returned directly.
     */
    suspend fun uploadESignature(attachment: FiixAttachment, eSignature: ByteArray) : kotlin.Result<FiixAttachment> {
        val requestFile = eSignature.toRequestBody(ESIGNATURE_MEDIA.toMediaType(), 0, eSignature.size)
        val uploadBody = MultipartBody.Part.createFormData(ESIGNATURE_FORM_NAME, attachment.name, requestFile)

        return service.eSignatureUpload(attachment.parentId.orEmpty(), uploadBody)
    }

    /**
     * Same flow as businessIdCheck, using the stock id-check endpoint.
     */
    @Throws(Exception::class)
    fun stockIdCheck(ids: List<String>): List<String> {
        val request = service.stockIdCheck(Result(ids))
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data ?: emptyList()
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to check part ids for authenticated user", request, response)
        }
        return emptyList()
    }

    /**
     * Response<Void> selects the Boolean helper, so this returns true on 2xx or throws
     * HughException.
     */
    suspend fun stockPatch(changedStockList : List<FiixStock>) : Boolean {
        return withContext(Dispatchers.IO) {
            val request = service.stockUpdate(Result(changedStockList))
            processResponse(request)
        }
    }

    /**
     * The status is not checked and nothing is logged. Retrofit gives a null body for a non-2xx
     * reply, so a failure shows up only as an empty list. toList returns a copy of the body's
     * elements.
     */
    @Throws(Exception::class)
    fun getStockStream(since: Long?): List<FiixStock> {
        val request = service.getStockStream(since)
        val response = request?.execute()
        return response?.body()?.toList() ?: emptyList()
    }

    /**
     * Same as getStockStream: a missing or failed body gives an empty list with no logging.
     */
    @Throws(Exception::class)
    fun getPartsStream(since: Long?): List<FiixPart> {
        val request = service.getPartStream(since)
        val response = request?.execute()
        return response?.body()?.toList() ?: emptyList()
    }

    /**
     * Same as getStockStream: a missing or failed body gives an empty list with no logging.
     */
    @Throws(Exception::class)
    fun getCycleCountStream(since: Long?): List<CycleCount> {
        val request = service.getCycleCountsStream(since)
        val response = request?.execute()
        return response?.body()?.toList() ?: emptyList()
    }

    /**
     * Returns the service result unchanged, without switching dispatcher.
     */
    suspend fun getLogWork(since: Long = 0) =
        service.logWorkGet(since)

    /**
     * The data is unwrapped after leaving the IO context. The result is null when the post failed
     * or the reply carried no data.
     */
    suspend fun addLogWork(logwork: LogWork) = withContext(Dispatchers.IO) {
        val request = service.logWorkPost(logwork.inResult())
        processResponse(request)
    }?.data

    /**
     * Sends all log-work entries in one envelope. Returns a mutable copy of the reply's data, or
     * null on a failed status.
     */
    suspend fun updateLogWork(logworks: List<LogWork>) = withContext(Dispatchers.IO) {
        val request = service.logWorkUpdate(logworks.inResult())
        request.processResultResponseForData()?.toMutableList()
    }

    /**
     * Same as updateLogWork, for misc costs.
     */
    suspend fun updateMiscCost(miscCosts: List<FiixMiscCost>) = withContext(Dispatchers.IO) {
        val request = service.updateMiscCost(miscCosts.inResult())
        request.processResultResponseForData()?.toMutableList()
    }

    /**
     * Returns the created misc cost from the reply's data, or null on a failed status or an empty
     * body.
     */
    suspend fun createMiscCost(miscCost: FiixMiscCost) = withContext(Dispatchers.IO) {
        val request = service.createMiscCost(miscCost.inResult())
        request.processResultResponseForData()
    }

    /**
     * Work orders come from the service's kotlin.Result with the envelope removed; a failure is
     * kept as is.
     */
    suspend fun getWorkOrders(since : Long = 0) = service.getWorkOrders(since).map { it.data }

    /**
     * page defaults to 0. The service result is returned without unwrapping or a dispatcher
     * switch.
     */
    suspend fun getTasksPaged(since : Long = 0, page: Int = 0) = service.getTasksPaged(since, page)

    /**
     * Runs the service call on IO and maps the envelope to its data; a failure stays in the
     * kotlin.Result.
     */
    suspend fun getMiscCosts(since: Long = 0): kotlin.Result<List<FiixMiscCost>> =
        withContext(Dispatchers.IO) {
            service.getMiscCosts(since).map {
                it.data
            }
        }

    /**
     * Returns the whole envelope, or null after a non-2xx status is logged.
     */
    suspend fun getWorkorderParts(since: Long?): Result<List<FiixWorkorderPart>>? =
        withContext(Dispatchers.IO) {
            val request = service.workorderPartsGet(since)
            processResponse(request)
        }

    /**
     * Returns a mutable copy of the data, or null on a failed status.
     */
    suspend fun getMiscCostTypes(since: Long = 0L): List<FiixMiscCostType>? =
        withContext(Dispatchers.IO) {
            val request = service.getMiscCostTypes(since)
            request.processResultResponseForData()?.toMutableList()
        }

    /**
     * Returns whatever processResponse selects for this service's response type: the body, or null
     * after logging a failed status.
     */
    suspend fun getAccounts(since: Long = 0) =
        withContext(Dispatchers.IO) {
            val request = service.getAccounts(since)
            processResponse(request)
        }

    /**
     * Same as getAccounts, for charge departments.
     */
    suspend fun getChargeDepartments(since: Long = 0) =
        withContext(Dispatchers.IO) {
            val request = service.getChargeDepartments(since)
            processResponse(request)
        }

    /**
     * Unwraps and copies the data inside the IO block; null on a failed status or missing data.
     */
    suspend fun getMaintenanceTypes(since: Long = 0L): List<FiixMaintenanceType>? =
        withContext(Dispatchers.IO) {
            val request = service.workorderMaintenanceTypesGet(since)
            processResponse(request)?.data?.toMutableList()
        }

    /**
     * Same as getMaintenanceTypes, for priorities.
     */
    suspend fun getPriorities(since: Long = 0L): List<FiixPriority>? =
        withContext(Dispatchers.IO) {
            val request = service.workorderPriorityGet(since)
            processResponse(request)?.data?.toMutableList()
        }

    /**
     * Here the unwrap and the copy run after leaving the IO context, unlike getPriorities.
     */
    suspend fun getWorkOrderStatuses(since: Long = 0L): List<FiixWorkorderStatus>? =
        withContext(Dispatchers.IO) {
            val request = service.workorderStatusesGet(since)
            processResponse(request)
        }?.data?.toMutableList()

    /**
     * Same as getStockStream: a missing or failed body gives an empty list with no logging.
     */
    @Throws(Exception::class)
    fun getBusinessStream(since: Long?): List<FiixBusiness> {
        val request = service.getBusinessStream(since)
        val response = request?.execute()
        return response?.body()?.toList() ?: emptyList()
    }

    /**
     * Same as getStockStream: a missing or failed body gives an empty list with no logging.
     */
    @Throws(Exception::class)
    fun getParticipantStream(since: Long?): List<FiixSiteParticipant> {
        val request = service.getParticipantStream(since)
        val response = request?.execute()
        return response?.body()?.toList() ?: emptyList()
    }

    /**
     * Returns a mutable copy of the data, or null on a failed status.
     */
    suspend fun getWorkOrderBusiness(since: Long = 0L): List<FiixWorkOrderBusiness>? =
        withContext(Dispatchers.IO) {
            val request = service.getWorkOrderBusiness(since)
            request.processResultResponseForData()?.toMutableList()
        }

    /**
     * A failed status falls back to an envelope holding an empty list. Paging callers therefore
     * get an empty page instead of null, and the failure is visible only in the log.
     */
    suspend fun getTools(since: Long = 0, page: Int = 0) : Result<List<FiixAsset>> =
        withContext(Dispatchers.IO) {
            val request = service.getTools(since, page)
            processResponse(request) ?: Result(emptyList())
        }

    /**
     * Same fallback as getTools: a failed status gives an envelope with an empty list.
     */
    suspend fun getLocations(since: Long = 0, page: Int = 0) : Result<List<FiixAsset>> =
        withContext(Dispatchers.IO) {
            val request = service.getLocations(since, page)
            processResponse(request) ?: Result(emptyList())
        }

    /**
     * Same fallback as getTools: a failed status gives an envelope with an empty list.
     */
    suspend fun getEquipment(since: Long = 0, page: Int = 0) : Result<List<FiixAsset>> =
        withContext(Dispatchers.IO) {
            val request = service.getEquipment(since, page)
            processResponse(request) ?: Result(emptyList())
        }

    /**
     * Unlike the other blocking stream getters, this body is a Result envelope, and its data is
     * copied. A missing body or missing data gives an empty list without logging.
     */
    @Throws(Exception::class)
    fun getAssetReasonStream(since: Long?, until: Long?): List<FiixAssetReason> {
        val request = service.getAssetReasonStream(since, until)
        val response = request?.execute()
        return response?.body()?.data?.toList() ?: emptyList()
    }

    /**
     * Returns the body chosen by processResponse, or null after logging a failed status.
     */
    suspend fun getFailureCodes(since: Long = 0) =
        withContext(Dispatchers.IO) {
            val request = service.getFailureCodes(since)
            processResponse(request)
        }

    /**
     * Same as getStockStream: a missing or failed body gives an empty list with no logging.
     */
    @Throws(Exception::class)
    fun getAssetBOMStream(since: Long?): List<FiixAssetBOM> {
        val request = service.getAssetBOMStream(since)
        val response = request?.execute()
        return response?.body()?.toList() ?: emptyList()
    }

    /**
     * Same as getStockStream: a missing or failed body gives an empty list with no logging.
     */
    @Throws(Exception::class)
    fun getReadingStream(since: Long?): List<FiixMeterReading> {
        val request = service.getReadingStream(since)
        val response = request?.execute()
        return response?.body()?.toList() ?: emptyList()
    }

    /**
     * There are three outcomes. A 2xx reply with data gives SUCCESS with the server's timestamp. A
     * failed status with an error body gives FAILURE with the MeterReadingStatus named by the
     * error code. Anything else gives FAILURE with the remaining fields at their defaults. Nothing
     * is logged on any path.
     */
    suspend fun postEquipmentMeterReading(meterReading: MeterPostData): MeterReadingUpdateData =
        withContext(Dispatchers.IO) {
            val request = service.equipmentMeterReadingPost(meterReading.inResult())
            if (request.isSuccessful) {
                val response = request.body()
                response?.data?.let { data ->
                    return@withContext MeterReadingUpdateData(LoadState.SUCCESS, updatedTimeStamp = data.timestamp)
                }
            } else {
                request.errorBody()?.let {
                    // The error body is mapped by ApiErrorInfoMapper, and its code string is
                    // looked up with MeterReadingStatus.fromName.
                    val apiErrorInfo = ApiErrorInfoMapper.entityToModel(it)
                    return@withContext MeterReadingUpdateData(
                        LoadState.FAILURE,
                        MeterReadingStatus.fromName(apiErrorInfo.code)
                    )
                }
            }
            MeterReadingUpdateData(LoadState.FAILURE)
        }

    /**
     * Same flow as businessIdCheck, using the meter reading id-check endpoint.
     */
    @Throws(Exception::class)
    fun meterReadingsIdCheck(ids: List<String>): List<String> {
        val request = service.meterReadingsIdCheck(Result(ids))
        val response = request?.execute()

        if (response != null && response.isSuccessful) {
            val resultData = response.body()
            if (resultData == null || !resultData.hasError()) {
                return resultData?.data ?: emptyList()
            }
            throwError(resultData)
        } else {
            logNetworkError("Failed to check meter reading ids for authenticated user", request, response)
        }
        return emptyList()
    }

    /**
     * Any exception raised inside the try is rethrown as FiixServerErrorException with the
     * original as its cause. This covers IO failures from execute() and anything thrown during the
     * 500 handling.
     */
    @Throws(FiixServerErrorException::class)
    fun meterReadingsPost(entity: FiixMeterReading): FiixMeterReading? {
        try {
            val request = service.meterReadingsPost(Result(entity))
            val response = request?.execute()

            if (response != null && response.isSuccessful) {
                return response.body()?.data
            }
            // Only status 500 is passed to logNetworkError and ServerErrorHandler. If
            // ServerErrorHandler returns normally, the code falls through like other statuses: a
            // debug log, then null.
            if (response != null && 500 == response.code()) {
                logNetworkError("Failed to create meter reading on the remote server " +
                        "[metaId: ${entity.remoteId}]", request, response)
                ServerErrorHandler.handleResultResponse(
                    TAG, response, "Failed to create meter reading on the remote server " +
                            "[metaId: ${entity.remoteId}]: ${response.code()} ${response.message()}")
            }
            Logger.d("Failed to create meter reading on the remote server " +
                    "[metaId: ${entity.remoteId}]: ${response?.code()} ${response?.message()}")
            return null
        } catch (serverException: Exception) {
            throw FiixServerErrorException("Communication with the server failed.", serverException)
        }
    }

    /**
     * Returns the reply's data, or an empty list when the status failed or the data was missing.
     */
    suspend fun getAssetCategoryMetadata() = withContext(Dispatchers.IO) {
        val request = service.getAssetCategoryMetadata()
        request.processResultResponseForData() ?: emptyList()
    }

    /**
     * Same error handling as meterReadingsPost, but a 2xx returns the whole envelope instead of
     * its data.
     */
    @Throws(FiixServerErrorException::class)
    fun assetStateChangePost(entity: AssetStateChange): Result<AssetStateChange>? {
        try {
            val request = service.assetStateChangePost(Result(entity))
            val response = request?.execute()

            if (response != null && response.isSuccessful) {
                return response.body()
            }
            if (response != null && 500 == response.code()) {
                logNetworkError("Failed to change asset status on the remote server.",
                    request, response)
                ServerErrorHandler.handleResultResponse(
                    TAG, response, "Failed to change asset status on the remote server.")
            }
            Logger.d("Failed to change asset status on the remote server: " +
                    "${response?.code()} ${response?.message()}")
            return null
        } catch (serverException: Exception) {
            throw FiixServerErrorException("Communication with the server failed.", serverException)
        }
    }

    /**
     * The service's kotlin.Result is returned directly. Its success value is Void, so only success
     * or failure carries meaning.
     */
    suspend fun updateUserPref(updateSitePreference: UpdateSitePreference) : kotlin.Result<Void> {
        return service.updateUserPreference(updateSitePreference.inResult())
    }

    /**
     * A failed status is logged and mapped through NetworkError.resolve into ResultOf.Failure with
     * the HTTP message, as in refreshToken.
     */
    suspend fun moveAsset(asset: MoveAsset): ResultOf<MoveAsset> = withContext(Dispatchers.IO) {
        val response = service.moveAsset(asset.inResult())
        // A success without a body answers with the asset that was sent.
        if (response.isSuccessful) {
            return@withContext ResultOf.Success(response.body()?.data ?: asset)
        }
        logNetworkEvent(response.raw().request, response)
        ResultOf.Failure(NetworkError.resolve(response.code()), response.message())
    }

    /**
     * Sends the ids in a Result envelope and returns the reply's data; failures stay inside
     * kotlin.Result.
     */
    suspend fun workOrderBusinessIdCheck(workOrderBusinessIds : List<String>): kotlin.Result<List<String>> {
        return service
            .workOrderBusinessIdCheck(Result(workOrderBusinessIds))
            .map { it.data }
    }

    /**
     * The service's kotlin.Result<Unit> is returned as is, with no dispatcher switch.
     */
    suspend fun updateWorkOrders(workOrders: List<WorkOrderDto>): kotlin.Result<Unit> {
        return service.workorderPatch(workOrders.inResult())
    }

    /**
     * The work is delegated to FiixClientWorkOrderAssetDelete, invoked as a function on
     * Dispatchers.IO.
     */
    suspend fun workOrderAssetDelete(workOrderAssetList: List<FiixWorkorderAsset>): List<ConfirmationResponse> =
            withContext(Dispatchers.IO) {
                FiixClientWorkOrderAssetDelete(workOrderAssetList, this@FiixClient)()
            }

    /**
     * Same shape as workOrderBusinessIdCheck, using the work order part ids.
     */
    suspend fun workorderPartsIdCheck(ids: List<String>): kotlin.Result<List<String>> =
        service.workorderPartsIdCheck(Result(ids)).map { it.data }

    /**
     * Blocking. Returns true only on 2xx. Every other outcome, including a null call, is logged
     * and returns false.
     */
    @Throws(Exception::class)
    fun workorderPartsUpdate(changedList : List<FiixWorkorderPart>) : Boolean {
        val request = service.workorderPartsUpdate(Result(changedList))
        val resultData = request?.execute()

        if (resultData != null && resultData.isSuccessful) {
            return true
        }
        // A 410 status gets its own log entry in addition to the general failure entry below.
        if (resultData != null && 410 == resultData.code()) {
            logNetworkError("Workorder part(s) no longer exist.", request, resultData)
        }
        logNetworkError("Failed to commit workorder parts for authenticated user", request, resultData)
        return false
    }

    /**
     * Maps the envelope to its data on IO; a failure stays inside the kotlin.Result.
     */
    suspend fun getWorkOrderDetailsById(workOrderId: String) =
        withContext(Dispatchers.IO) {
            service.getWorkOrderDetailsById(workOrderId)
                .map { it.data }
        }

    /**
     * Only the status is used: true on 2xx; otherwise the failure is logged and false is returned.
     */
    @Throws(Exception::class)
    fun tasksPatch(changedTaskList: List<FiixTask>) : Boolean {
        val request = service.tasksUpdate(Result(changedTaskList))
        val resultData = request?.execute()

        return if (resultData != null && resultData.isSuccessful) {
            true
        } else {
            logNetworkError("Failed to commit workorderTasks for authenticated user", request, resultData)
            false
        }
    }

    /**
     * Returns the reply's confirmations, or an empty list on a failed status or missing data.
     */
    suspend fun tasksDelete(tasks: List<DeleteTaskData>): List<ConfirmationResponse> =
        withContext(Dispatchers.IO) {
            val request = service.tasksDelete(tasks.inResult())
            request.processResultResponseForData() ?: emptyList()
        }

    /**
     * Same error handling as meterReadingsPost: data on 2xx, extra handling only for 500, null
     * otherwise, and exceptions wrapped in FiixServerErrorException.
     */
    @Throws(FiixServerErrorException::class)
    fun workorderPartPost(entity: FiixWorkorderPart): FiixWorkorderPart? {
        try {
            val request = service.workorderPartPost(Result(entity))
            val response = request?.execute()

            if (response != null && response.isSuccessful) {
                return response.body()?.data
            }
            if (response != null && 500 == response.code()) {
                logNetworkError("Failed to create Work Order Part on the remote server " +
                        "[metaId: ${entity.remoteId}]", request, response)
                ServerErrorHandler.handleResultResponse(
                    TAG, response, "Failed to create Work Order Part on the remote server " +
                        "[metaId: ${entity.remoteId}]")
            }
            Logger.d("Failed to create Work Order Part on the remote server " +
                    "[metaId: ${entity.remoteId}]: ${response?.code()} ${response?.message()}")
            return null
        } catch (serverException: Exception) {
            throw FiixServerErrorException("Communication with the server failed.", serverException)
        }
    }

    /**
     * Same error handling as meterReadingsPost, for a single task.
     */
    @Throws(FiixServerErrorException::class)
    fun tasksPost(entity: FiixTask) : FiixTask? {
        try {
            val request = service.tasksPost(Result(entity))
            val response = request?.execute()

            if (response != null && response.isSuccessful) {
                return response.body()?.data
            }
            if (response != null && 500 == response.code()) {
                logNetworkError("Failed to create Task on the remote server [metaId: ${entity.remoteId}]", request, response)
                ServerErrorHandler.handleResultResponse(TAG, response, "Failed to create Task on the remote server [metaId: ${entity.remoteId}]")
            }
            Logger.d("Failed to create Task on the remote server [metaId: ${entity.remoteId}]: ${response?.code()} ${response?.message()}")
            return null
        } catch (serverException: Exception) {
            throw FiixServerErrorException("Communication with the server failed.", serverException)
        }
    }

    /**
     * Returns true or throws. Any exception raised inside the try is rethrown from the catch as
     * HughException with NetworkError.UNKNOWN and that exception's message.
     */
    @Throws(Exception::class)
    fun updateCustomFields(fields: List<CustomFieldResponse>): Boolean {
        val request = service.updateCustomFields(Result(fields))
        return try {
            val response = request?.execute()
            if (response?.isSuccessful == true) {
                true
            } else {
                // A null call or response is allowed here; the code below falls back to UNKNOWN's
                // code when there is no response.
                logNetworkEvent(request?.request(), response)

                throw HughException(
                    NetworkError.resolve(response?.code() ?: NetworkError.UNKNOWN.code),
                    response?.message()
                )
            }
        } catch (e: Exception) {
            throw HughException(NetworkError.UNKNOWN, e.message)
        }
    }

    suspend fun getCustomFields(entityType: EntityType, entityId: String?) =
        service.getCustomFields(entityType, entityId)


    /**
     * Blocking. Returns a copy of the body on 2xx and null on a failed status or IOException.
     * Other exception types are not caught.
     */
    fun getCustomFieldsMetaData(): List<CFMetaResponse>? {
        val request = service.getCustomFieldsMetaData()
        return try {
            val response = request?.execute()
            if (response?.isSuccessful == true) {
                return response.body()?.toList()
            }
            null
        } catch (e: IOException) {
            Logger.e(e, "Failed to get custom field metadata")
            null

        }
    }

    /**
     * The reply's data is iterated as key and value entries. Each entry becomes a CustomValue
     * tagged with the requested locale. A failed call gives an empty list instead of null.
     */
    suspend fun getCustomizations(locale: String): List<CustomValue> {
        return withContext(Dispatchers.IO) {
            val request = service.getCustomization(locale)
            val customValueList: MutableList<CustomValue> = mutableListOf()
            val resultData = request.processResultResponseForData()
            resultData?.let {
                for ((key, value) in it) {
                    customValueList.add(CustomValue(key = key, value = value, locale = locale))
                }
            }
            customValueList
        }
    }

    /**
     * Returns the whole envelope, or null after logging a failed status.
     */
    suspend fun getFailureCodeRules(since: Long = 0L): Result<List<FailureCodeRules>>? =
        withContext(Dispatchers.IO) {
            val request = service.getFailureCodeRules(since)
            processResponse(request)
        }

    /**
     * The state-control settings come from the service's kotlin.Result with the envelope removed.
     */
    suspend fun getStateControl(): kotlin.Result<StateSiteSettings> =
        service.getStateControl().map { it.data }

    /**
     * The work is delegated to FiixClientAppUpgradeSettings with the app version, invoked as a
     * function on Dispatchers.IO.
     */
    suspend fun appUpgradeSettings(appVersion: String): ResultOf<AppUpgradeStatus> =
        withContext(Dispatchers.IO) {
            FiixClientAppUpgradeSettings(appVersion, this@FiixClient)()
        }

    /**
     * Returns the whole envelope, or null after logging a failed status.
     */
    suspend fun sitesStream(since: Long?): Result<List<FiixSite>>? =
        withContext(Dispatchers.IO) {
            val request = service.sitesStream(since)
            processResponse(request)
        }

    /**
     * Asks for work orders on one asset with status "closed", capped at maxClosedWo, whatever
     * their update time.
     */
    suspend fun requestClosedWorkOrders(
        assetId: String,
        maxClosedWo: Int
    ): kotlin.Result<List<WorkOrderDto>> =
        service.getWorkOrdersFilteredByCriteria(
            since = null,
            size = maxClosedWo,
            state = CLOSED_WO_LABEL,
            assetId = assetId
        ).map { it.data }

    /**
     * tenantId goes straight to the service, and its result is returned unchanged.
     */
    suspend fun fetchTenant(tenantId: String) =
        service.tenant(tenantId)

    /**
     * Returns the service's kotlin.Result<Void>; only success or failure is meaningful.
     */
    suspend fun logout(): kotlin.Result<Void> =
        service.logout()

    companion object {
        // Log tag made from the class's simple name through LogTag.truncate. ServerErrorHandler
        // receives it in the create and post methods.
        private val TAG = LogTag.truncate(FiixClient::class.java.simpleName)
        const val POST_METHOD = "POST"
        // State value that requestClosedWorkOrders sends to filter work orders.
        private const val CLOSED_WO_LABEL = "closed"
        // Multipart field name and media type that uploadESignature uses for the signature image.
        private const val ESIGNATURE_FORM_NAME = "eSignature"
        private const val ESIGNATURE_MEDIA = "image/png"
    }
}
