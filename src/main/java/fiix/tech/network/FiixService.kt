/*
 * Declares the HTTP endpoints of a maintenance backend as a Retrofit interface. It covers
 * incremental downloads keyed by a since timestamp, paged asset and task fetches, id-check posts,
 * posts and patches of edited records, multipart uploads and file deletes. Most request and
 * response bodies travel inside the project's Result wrapper, which is why kotlin.Result is
 * written out in full wherever both appear. A Retrofit instance builds the implementation. Each
 * method only maps its arguments to path, query, header, part or body slots, using names from the
 * companion constants.
 */
package fiix.tech.network

import app.storage.convert.EntityType
import fiix.storage.TenantSettingsResult
import fiix.storage.asset.AssetStateChange
import fiix.storage.asset.FiixAsset
import fiix.storage.asset.FiixAssetReason
import fiix.storage.asset.bom.FiixAssetBOM
import fiix.storage.asset.model.network.MeterPostData
import fiix.storage.asset.moveasset.network.MoveAsset
import fiix.storage.attachment.FiixAttachment
import fiix.storage.business.FiixBusiness
import fiix.storage.costtracking.Account
import fiix.storage.costtracking.ChargeDepartment
import fiix.storage.customfield.CFMetaResponse
import fiix.storage.customfield.CustomFieldResponse
import fiix.storage.cyclecount.CycleCount
import fiix.storage.cyclecount.CycleCountIdCheck
import fiix.storage.failurecodes.FailureCodeRules
import fiix.storage.failurecodes.FailureCodes
import fiix.storage.logwork.LogWork
import fiix.storage.lookup.FiixMaintenanceType
import fiix.storage.lookup.FiixPriority
import fiix.storage.lookup.FiixUnitsOfMeasure
import fiix.storage.lookup.FiixWorkorderStatus
import fiix.storage.metadata.AssetCategoryMetadata
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import fiix.storage.model.Tenant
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
import fiix.tech.network.model.AppUpgradeRequest
import fiix.tech.network.model.AppUpgradeResult
import fiix.tech.network.model.ConfirmationResponse
import fiix.tech.network.model.DeleteFileAssetData
import fiix.tech.network.model.DeleteTaskData
import fiix.tech.network.model.DeviceInstance
import fiix.tech.network.model.Result
import fiix.tech.network.model.UserProfileResult
import fiix.tech.network.model.dto.WorkOrderDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Methods return one of three shapes. A Call must be executed or enqueued by the caller. A
 * suspending Response leaves the caller to inspect its status and error body. A suspending
 * kotlin.Result is not built by Retrofit on its own, so it depends on a call adapter for it being
 * registered on the Retrofit instance. Paths starting with a slash resolve from the host root,
 * replacing any path in the base URL. Nullable query arguments passed as null are left out of the
 * URL.
 */
interface FiixService {

    /**
     * The token is sent as the Authorization header value exactly as passed, so any scheme prefix
     * must already be part of the string.
     */
    @GET("/v2/userinfo")
    fun userProfile(
        @Header(AUTHORIZATION) token: String
    ): Call<UserProfileResult>

    /**
     * The Void? body type means only the response status matters; any body is discarded.
     */
    @POST("/v2/device/instance")
    fun registerInstance(
        @Body instanceData: DeviceInstance
    ): Call<Void?>

    /**
     * Either bound may be null, and that query parameter is then dropped; with both null the
     * request has no query string at all.
     */
    @GET("/v2/settings")
    fun settings(
        @Query(SINCE) since: Long?,
        @Query(UNTIL) until: Long?
    ): Call<Result<TenantSettingsResult>>

    @GET("/v4/accounts")
    suspend fun getAccounts(@Query(SINCE) since: Long): Response<Result<List<Account>>>

    /**
     * Posts to the same tokens path as refresh, but with the caller's credentials in the
     * Authorization header, and returns a Call instead of suspending.
     */
    @POST("/v2/tokens")
    fun authenticate(
        @Header(AUTHORIZATION) fiixBasic: String
    ): Call<Void?>

    /**
     * Unlike authenticate, no Authorization header or body is declared, so the request carries
     * only what the underlying HTTP client attaches.
     */
    @POST("/v2/tokens")
    suspend fun refresh(): Response<Void>

    @GET("/v2/sites")
    suspend fun sitesStream(
        @Query(SINCE) since: Long?
    ): Response<Result<List<FiixSite>>>

    /**
     * Returns kotlin.Result around the Result-wrapped list, so callers unwrap two layers; a null
     * since omits the filter.
     */
    @GET("/v4/workorders")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getWorkOrders(
        @Query(SINCE) since: Long?
    ): kotlin.Result<Result<List<WorkOrderDto>>>

    /**
     * The problem-code filter name is a literal rather than a constant; a null problemCodeId drops
     * it, while state-control is always sent.
     */
    @GET("/v3/workorders")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getClosedWorkOrders(
        @Query("failure-code-problem-id") problemCodeId: String?,
        @Query(STATE_CONTROL) state: String
    ): kotlin.Result<Result<List<WorkOrderDto>>>

    /**
     * Only since may be null and then be omitted; size, state-control and asset-id always appear
     * in the URL.
     */
    @GET("/v3/workorders")
    suspend fun getWorkOrdersFilteredByCriteria(
        @Query(SINCE) since: Long?,
        @Query(SIZE) size: Int,
        @Query(STATE_CONTROL) state: String,
        @Query(ASSET_ID) assetId: String
    ): kotlin.Result<Result<List<WorkOrderDto>>>

    /**
     * fields defaults to null, so callers that leave it out get a URL with the id segment and no
     * fields parameter.
     */
    @GET("/v4/workorders/{id}")
    suspend fun getWorkOrderDetailsById(
        @Path(ID) id: String,
        @Query(FIELDS) fields: String? = null
    ): kotlin.Result<Result<WorkOrderDto>>

    /**
     * entityType becomes the query value through Retrofit's string conversion, by default its
     * toString(); a null entityId drops that parameter.
     */
    @GET("/v2/customfields/values")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getCustomFields(
        @Query(ENTITY_TYPE) entityType: EntityType,
        @Query(ENTITY_ID) entityId: String?
    ): kotlin.Result<List<CustomFieldResponse>>

    @GET("/v2/customfields/metadata")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun getCustomFieldsMetaData(): Call<List<CFMetaResponse>>

    /**
     * The Void body type means only the response status of the PATCH is used.
     */
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    @PATCH("/v2/customfields/values")
    fun updateCustomFields(@Body fields: Result<List<CustomFieldResponse>>): Call<Void>

    @GET("/v3/assetcategories/metadata")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getAssetCategoryMetadata(): Response<Result<List<AssetCategoryMetadata>>>

    /**
     * page is always sent, while a null since is omitted, so each call fetches exactly one page.
     */
    @GET("/v4/workorders/tasks")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getTasksPaged(
        @Query(SINCE) since: Long?,
        @Query(PAGE) page: Int
    ): kotlin.Result<Result<List<FiixTask>>>

    /**
     * Creates one task and reads the server's copy back inside Result; tasksUpdate below patches a
     * whole list and reads no body.
     */
    @POST("/v3/workorders/tasks")
    fun tasksPost(@Body entity: Result<FiixTask>): Call<Result<FiixTask>>

    @PATCH("/v3/workorders/tasks")
    fun tasksUpdate(@Body list: Result<List<FiixTask>>): Call<Void>

    @GET("/v4/workorders/businesses")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getWorkOrderBusiness(
        @Query(SINCE) since: Long?
    ): Response<Result<List<FiixWorkOrderBusiness>>>

    /**
     * Posts ids and receives a list of ids back, both inside the Result wrapper. The other idcheck
     * methods repeat this shape, and idCheck further down reaches any such endpoint through path
     * parameters.
     */
    @POST("/v4/workorders/businesses/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun workOrderBusinessIdCheck(
        @Body workorderBusinessIds: Result<List<String>>
    ): kotlin.Result<Result<List<String>>>

    @GET("/v3/workorders/priorities")
    suspend fun workorderPriorityGet(
        @Query(SINCE) since: Long?
    ): Response<Result<List<FiixPriority>>>

    @GET("/v3/workorders/statuses")
    suspend fun workorderStatusesGet(@Query(SINCE) since: Long?): Response<Result<List<FiixWorkorderStatus>>>

    @GET("/v3/workorders/maintenancetypes")
    suspend fun workorderMaintenanceTypesGet(@Query(SINCE) since: Long?): Response<Result<List<FiixMaintenanceType>>>

    /**
     * The path is joined from constants, "$API_VER_3$EQUIPMENTS" giving /v3/equipments. getTools
     * and getLocations follow the same pattern with their own segment and the same FiixAsset list.
     */
    @GET("$API_VER_3$EQUIPMENTS")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getEquipment(
        @Query(SINCE) since: Long?,
        @Query(PAGE) page: Int
    ): Response<Result<List<FiixAsset>>>

    @GET("$API_VER_3$TOOLS")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getTools(
        @Query(SINCE) since: Long?,
        @Query(PAGE) page: Int
    ): Response<Result<List<FiixAsset>>>

    @GET("$API_VER_3$LOCATIONS")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getLocations(
        @Query(SINCE) since: Long?,
        @Query(PAGE) page: Int
    ): Response<Result<List<FiixAsset>>>

    /**
     * The three update methods PATCH the same paths the getters read, each taking a Result-wrapped
     * FiixAsset list and reading no body back.
     */
    @PATCH("$API_VER_3$EQUIPMENTS")
    suspend fun updateEquipment(
        @Body equipment: Result<List<FiixAsset>>
    ): Response<Void>

    @PATCH("$API_VER_3$TOOLS")
    suspend fun updateTools(@Body tools: Result<List<FiixAsset>>): Response<Void>

    @PATCH("$API_VER_3$LOCATIONS")
    suspend fun updateLocations(
        @Body locations: Result<List<FiixAsset>>
    ): Response<Void>

    @GET("/v2/sites/participants/stream")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    @Streaming
    fun getParticipantStream(@Query(SINCE) since: Long?): Call<List<FiixSiteParticipant>>

    @POST("/v2/sites/participants/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun siteParticipantsIdCheck(@Body ids: Result<List<String>>): Call<Result<List<String>>>

    @POST("/v2/sites/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun sitesIdCheck(@Body ids: Result<List<String>>): Call<Result<List<String>>>

    // Cycle Counts
    @GET("/v2/cyclecounts/stream")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun getCycleCountsStream(@Query(SINCE) since: Long?): Call<List<CycleCount>>

    @PATCH("/v2/cyclecounts")
    fun cycleCountPatch(@Body entity: Result<List<CycleCount>>): Call<Void>

    /**
     * Sends and receives a CycleCountIdCheck object rather than the Result-wrapped id list used by
     * the other idcheck methods.
     */
    @POST("/v2/cyclecounts/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun cycleCountsIdCheck(@Body ids: CycleCountIdCheck): Call<CycleCountIdCheck>

    // Asset Bill of Materials
    @GET("/v2/assets/parts/stream")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun getAssetBOMStream(@Query("since") since: Long?): Call<List<FiixAssetBOM>>

    @POST("/v2/assets/parts/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun bomIdCheck(@Body bomIds: Result<List<String>>): Call<Result<List<String>>>

    // Businesses
    @GET("/v2/businesses/stream")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    @Streaming
    fun getBusinessStream(@Query("since") since: Long?): Call<List<FiixBusiness>>

    @POST("/v2/businesses/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun businessIdCheck(@Body businessIds: Result<List<String>>): Call<Result<List<String>>>

    // Meter Readings
    @GET("/v2/assets/readings/stream")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    @Streaming
    fun getReadingStream(@Query("since") since: Long?): Call<List<FiixMeterReading>>

    @POST("/v2/assets/readings")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun meterReadingsPost(@Body entity: Result<FiixMeterReading>): Call<Result<FiixMeterReading>>

    @POST("/v2/assets/readings/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun meterReadingsIdCheck(@Body ids: Result<List<String>>): Call<Result<List<String>>>

    @GET("/v2/assets/readingunits")
    suspend fun unitsOfMeasureGet(@Query("since") since: Long?): Response<Result<List<FiixUnitsOfMeasure>>>

    @POST("/v2/assets/readingunits/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun unitsOfMeasureIdCheck(@Body ids: Result<List<String>>): Call<Result<List<String>>>

    /**
     * Uses the third-version equipment readings path with a MeterPostData body, separate from the
     * second-version meterReadingsPost above.
     */
    @POST("/v3/equipments/readings")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun equipmentMeterReadingPost(@Body meterReading: Result<MeterPostData>): Response<Result<MeterPostData>>

    // Parts
    @GET("/v2/parts/stream")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    @Streaming
    fun getPartStream(@Query(SINCE) since: Long?): Call<List<FiixPart>>

    @POST("/v2/parts/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun partsIdCheck(@Body ids: Result<List<String>>): Call<Result<List<String>>>

    // Stock
    @GET("/v2/parts/stock/stream")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    @Streaming
    fun getStockStream(@Query(SINCE) since: Long?): Call<List<FiixStock>>

    /**
     * Unlike the other stock calls, this suspends and returns Response<Void>, so the caller reads
     * only the status.
     */
    @PATCH("/v2/parts/stock")
    suspend fun stockUpdate(@Body list: Result<List<FiixStock>>): Response<Void>

    @POST("/v2/parts/stock/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun stockIdCheck(@Body ids: Result<List<String>>): Call<Result<List<String>>>

    // Asset Reasons
    @GET("/v2/assets/statuschangereasons")
    @Streaming
    fun getAssetReasonStream(
        @Query("since") since: Long?,
        @Query("until") until: Long?
    ): Call<Result<List<FiixAssetReason>>>

    /**
     * Posts one state change wrapped in Result and reads the server's copy back.
     */
    @POST("/v2/assets/statuschange")
    fun assetStateChangePost(@Body entity: Result<AssetStateChange>): Call<Result<AssetStateChange>>

    @POST("/v2/assets/statuschangereasons/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    fun assetReasonIdCheck(@Body ids: Result<List<String>>): Call<Result<List<String>>>

    /**
     * Deletion goes through POST with a Result-wrapped list of DeleteTaskData, and the reply is a
     * list of ConfirmationResponse. workOrderAssetDelete below reuses the same body type.
     */
    @POST("/v3/workorders/delete-tasks")
    suspend fun tasksDelete(
        @Body tasks: Result<List<DeleteTaskData>>
    ): Response<Result<List<ConfirmationResponse>>>

    @POST("/v3/workorders/assets/delete")
    suspend fun workOrderAssetDelete(
        @Body workorderAssets: Result<List<DeleteTaskData>>
    ): Response<Result<List<ConfirmationResponse>>>

    /**
     * since is a non-null Long here, so the parameter is always present; getFailureCodeRules and
     * getFailureCodes require it too.
     */
    @GET("/v4/chargedepartments")
    suspend fun getChargeDepartments(
        @Query("since") since: Long
    ): Response<Result<List<ChargeDepartment>>>

    //region Workorder Assets
    @GET("/v4/workorders/assets")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getWorkOrdersAsset(@Query(SINCE) since: Long?): Response<Result<List<FiixWorkorderAsset>>>

    @POST("/v3/workorders/assets")
    suspend fun workorderAssetPost(@Body entity: Result<FiixWorkorderAsset>): Response<Result<FiixWorkorderAsset>>

    /**
     * Work-order parts are created and patched on the second-version path, but read and id-checked
     * on the fourth-version path.
     */
    @POST("/v2/workorders/parts")
    fun workorderPartPost(@Body entity: Result<FiixWorkorderPart>): Call<Result<FiixWorkorderPart>>

    @GET("/v4/workorders/parts")
    suspend fun workorderPartsGet(@Query(SINCE) since: Long?): Response<Result<List<FiixWorkorderPart>>>

    @POST("/v4/workorders/parts/idcheck")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun workorderPartsIdCheck(@Body ids: Result<List<String>>): kotlin.Result<Result<List<String>>>

    @PATCH("/v2/workorders/parts")
    fun workorderPartsUpdate(@Body list: Result<List<FiixWorkorderPart>>): Call<Void>
    //endregion

    @GET("/v4/workorders/tasks/log-work")
    suspend fun logWorkGet(
        @Query(SINCE) since: Long?
    ): kotlin.Result<Result<List<LogWork>>>

    /**
     * Creates one log-work entry. Unlike most patches here, logWorkUpdate below reads back a list
     * of ConfirmationResponse.
     */
    @POST("/v3/workorders/tasks/log-work")
    suspend fun logWorkPost(@Body entity: Result<LogWork>): Response<Result<LogWork>>

    @PATCH("/v3/workorders/tasks/log-work")
    suspend fun logWorkUpdate(@Body entity: Result<List<LogWork>>): Response<Result<List<ConfirmationResponse>>>

    @GET("/v4/workorders/costs")
    suspend fun getMiscCosts(
        @Query("since") since: Long?
    ): kotlin.Result<Result<List<FiixMiscCost>>>

    @GET("/v3/workorders/costs/types")
    suspend fun getMiscCostTypes(
        @Query("since") since: Long?
    ): Response<Result<List<FiixMiscCostType>>>

    /**
     * kotlin.Result<Void> carries only success or failure; no body is kept.
     */
    @POST("/v2/logout")
    suspend fun logout(): kotlin.Result<Void>

    @POST("/v3/assets/move")
    suspend fun moveAsset(@Body entity: Result<MoveAsset>): Response<Result<MoveAsset>>

    @GET("/v1/statecontrol")
    suspend fun getStateControl(): kotlin.Result<Result<StateSiteSettings>>

    /**
     * The CharSequence id is converted to text and percent-encoded into the path, since encoded is
     * not set.
     */
    @GET("/v2/tenants/{id}")
    suspend fun tenant(@Path(ID) id: CharSequence): kotlin.Result<Tenant>

    @POST("/v1/update-user-preferences")
    suspend fun updateUserPreference(@Body entity: Result<UpdateSitePreference>): kotlin.Result<Void>

    /**
     * version and entity are inserted unescaped because encoded is true, so slashes in them stay
     * literal. The template has no leading slash, but a version such as API_VER supplies one. For
     * example, idCheck(API_VER, "parts", ids) requests /v2/parts/idcheck from the host root.
     */
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    @POST("{version}/{entity}/idcheck")
    suspend fun idCheck(
        @Path(value = VERSION, encoded = true) version: String,
        @Path(value = ENTITY, encoded = true) entity: String,
        @Body ids: Result<List<String>>
    ): kotlin.Result<Result<List<String>>>

    @POST("/v3/workorders/costs")
    suspend fun createMiscCost(@Body entity: Result<FiixMiscCost>): Response<Result<FiixMiscCost>>

    @PATCH("/v3/workorders/costs")
    suspend fun updateMiscCost(@Body list: Result<List<FiixMiscCost>>): Response<Result<List<ConfirmationResponse>>>

    /**
     * Both query values are marked encoded, so they are added as given, and any reserved
     * characters must already be percent-encoded; the path expands to /v3/files.
     */
    @GET("$API_VER_3$FILES")
    suspend fun getAttachmentsByParentIdAndHolderType(
        @Query(value = PARENT_ID, encoded = true) parentId: String,
        @Query(value = HOLDER_TYPE, encoded = true) type: String,
    ): kotlin.Result<Result<List<FiixAttachment>>>

    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    @POST("/v3/verify")
    suspend fun appUpgradeVerification(@Body appUpgradeRequest: Result<AppUpgradeRequest>):
            Response<Result<AppUpgradeResult>>

    /**
     * holderType goes into the query unescaped, while the ids to delete travel in the POST body.
     */
    @POST("/v3/files/delete-files")
    suspend fun filesDeleteByHolderType(
        @Query(value = HOLDER_TYPE, encoded = true) holderType: String,
        @Body ids: Result<List<DeleteFileAssetData>>
    ): kotlin.Result<Result<List<ConfirmationResponse>>>

    /**
     * Sends resource under the part name data. filePart has no name in its annotation, which
     * Retrofit allows only for MultipartBody.Part because that type carries its own name and
     * headers.
     */
    @Multipart
    @POST("/v3/files")
    suspend fun filesUpload(
        @Part(DATA) resource: RequestBody,
        @Part filePart: MultipartBody.Part
    ): Response<Result<FiixAttachment>>

    /**
     * entity is inserted unescaped, so "workorders" yields /v3/workorders/delete-files, and a
     * value containing a slash adds path segments.
     */
    @POST("/v3/{entity}/delete-files")
    suspend fun filesDelete(
        @Path(value = ENTITY, encoded = true) entity: String,
        @Body ids: Result<List<DeleteFileAssetData>>
    ): Response<Result<List<ConfirmationResponse>>>

    /**
     * The path expands to /v2/workorders/{workOrderId}/esignature. The id is percent-encoded
     * because encoded is left false.
     */
    @Multipart
    @POST("$API_VER$WORKORDERS/{workOrderId}/esignature")
    suspend fun eSignatureUpload(
        @Path(WORK_ORDER_ID) workOrderId: String,
        @Part file: MultipartBody.Part
    ): kotlin.Result<FiixAttachment>

    /**
     * workorderPost and workorderPatch both resolve to /v3/workorders. The patch returns
     * kotlin.Result<Unit>, so only success or failure is kept.
     */
    @POST("$API_VER_3$WORKORDERS")
    suspend fun workorderPost(@Body entity: Result<WorkOrderDto>): kotlin.Result<Result<WorkOrderDto>>

    @PATCH("$API_VER_3$WORKORDERS")
    suspend fun workorderPatch(@Body list: Result<List<WorkOrderDto>>): kotlin.Result<Unit>

    /**
     * version is inserted raw while type is percent-encoded. So getFiles(API_VER_3, "workorders",
     * since) requests /v3/workorders/files, but a slash inside type becomes %2F instead of a new
     * segment.
     */
    @GET("{version}/{type}/files")
    suspend fun getFiles(
        @Path(value = VERSION, encoded = true) version: String,
        @Path(encoded = false, value = "type") type: String,
        @Query("since") since: Long?,
    ): Response<Result<List<FiixAttachment>>>

    @GET("/v2/failurecodes/rules")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getFailureCodeRules(
        @Query(SINCE) since: Long
    ): Response<Result<List<FailureCodeRules>>>

    @GET("/v2/failurecodes")
    @Headers(CONTENT_HEADERS, ACCEPT_HEADERS)
    suspend fun getFailureCodes(
        @Query(SINCE) since: Long
    ): Response<Result<List<FailureCodes>>>

    /**
     * locale fills one percent-encoded path segment; the reply is a Result-wrapped map from string
     * keys to string values.
     */
    @GET("/v3/customization/{locale}")
    suspend fun getCustomization(
        @Path("locale") locale: String
    ): Response<Result<Map<String, String>>>

    /**
     * Annotation arguments must be compile-time constants, so every name used in a query, path,
     * part or header annotation above is a const val here. String templates built only from const
     * vals, such as "$API_VER_3$TOOLS", still count as constants.
     */
    companion object {
        const val SINCE = "since"
        const val UNTIL = "until"

        const val FILES = "/files"
        const val PARENT_ID = "parentId"
        const val HOLDER_TYPE = "holderType"

        const val VERSION = "version"
        const val ENTITY = "entity"
        const val DATA = "data"

        // Used as the header name with @Header, so the annotated argument becomes its value.
        const val AUTHORIZATION = "Authorization"

        // API_VER is the second version, not a generic prefix; eSignatureUpload builds its path
        // from it.
        const val API_VER = "/v2"
        const val API_VER_1 = "/v1"
        const val API_VER_3 = "/v3"
        const val API_VER_4 = "/v4"

        const val TOOLS = "/tools"
        const val LOCATIONS = "/locations"
        const val EQUIPMENTS = "/equipments"
        const val COSTS = "/costs"
        const val FAILURE_CODE_RULES = "/failurecodes/rules"
        const val FAILURE_CODES = "/failurecodes"

        // @Headers entries take the "Name: value" form, so each string sets one fixed header on
        // every method that lists it.
        const val CONTENT_HEADERS = "Content-Type: application/json"
        const val ACCEPT_HEADERS = "Accept: application/json"

        const val SIZE = "size"
        const val ASSET_ID = "asset-id"
        const val STATE_CONTROL = "state-control"

        const val PAGE = "page"

        const val WORKORDERS = "/workorders"
        const val ASSETS = "/assets"

        const val APP_UPGRADE_VERIFY = "/verify"
        const val STATE_CONTROL_RULE = "/statecontrol"
        const val UPDATE_USER_PREFERENCE = "/update-user-preferences"

        const val TASKS = "/tasks"

        const val ID_CHECK = "/idcheck"
        const val LOG_WORK = "/log-work"
        const val READINGS = "/readings"
        const val MOVE = "/move"
        const val PART = "PART"

        const val ASSET_CATEGORIES = "/assetcategories"
        const val TYPES = "/types"
        const val METADATA = "/metadata"

        const val ENTITY_ID = "entityId"
        const val ENTITY_TYPE = "entityType"
        const val ID = "id"
        const val TYPE = "type"
        const val FIELDS = "fields"
        const val WORK_ORDER_ID = "workOrderId"
    }
}
