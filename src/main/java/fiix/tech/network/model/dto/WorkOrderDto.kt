package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.tech.network.model.dto.types.AssignedRelationshipIconTypeDto
import fiix.tech.network.model.dto.types.ParticipantTypeDto
import fiix.tech.network.model.dto.types.UserRelationshipTypeDto
import fiix.tech.network.model.dto.types.WorkOrderStatusControlDto

@JsonClass(generateAdapter = true)
data class WorkOrderDto(

    @Json(name = "siteId") val siteId: String? = null,

    @Json(name = "created") val syncCreated: Long? = 0L,

    @Json(name = "code")
    val code: String? = null,

    /** Scan code assigned to the workorder. */
    @Json(name = "scanCode")
    val scancode: String? = null,

    /** Work order description. */
    @Json(name = "description")
    val description: String? = null,

    /** ID of the work order type. */
    @Json(name = "typeId")
    val typeId: String? = null,

    /** Label for the work order type. */
    @Json(name = "typeLabel")
    val typeLabel: String? = null,

    /** Colour of work order type. */
    @Json(name = "typeColour")
    val typeColour: String? = null,

    /** ID of work order's priority. */
    @Json(name = "priorityId")
    val priorityId: String? = null,

    /** Ordinal value of the work order priority. */
    @Json(name = "priorityOrdinal")
    val priorityOrdinal: Long = 0L,

    /** Work order priority. */
    @Json(name = "priorityLabel")
    val priorityLabel: String? = null,

    /** Scheduled start date of the work order. */
    @Json(name = "suggestedStartDate")
    val suggestedStartDate: Long? = null,

    /** Scheduled completion date of the work order. */
    @Json(name = "dueDate")
    val dueDate: Long? = null,

    /** Account id. */
    @Json(name = "accountId")
    val accountId: String? = "",

    /** Account code. */
    @Json(name = "accountCode")
    val accountCode: String? = "",

    /** Account description. */
    @Json(name = "accountDescription")
    val accountDescription: String? = "",

    /** Charge department ID. */
    @Json(name = "chargeDepartmentId")
    val chargeDepartmentId: String? = "",

    /** Charge department code. */
    @Json(name = "chargeDepartmentCode")
    val chargeDepartmentCode: String? = "",

    /** Charge department description. */
    @Json(name = "chargeDepartmentDescription")
    val chargeDepartmentDescription: String? = "",

    /** Location summary. */
    @Json(name = "locationSummary")
    val locationSummary: String? = null,

    /** Asset IDs related to work order. */
    @Json(name = "assetIds")
    val assetIds: String? = null,

    /** Asset summary related to work order. */
    @Json(name = "assetSummary")
    val assetSummary: String? = null,

    /** Total count of asset related to work order. */
    @Json(name = "assetCount")
    val assetCount: Long = 0L,

    /** URL of asset images related to work order. */
    @Json(name = "assetImageUrls")
    val assetImageSetUrl: String? = null,

    /** Assigned display label related to work order. */
    @Json(name = "assignedDisplayLabel")
    val assignedDisplayLabel: String? = null,

    /** Assigned relationship user type related to work order. */
    @Json(name = "assignedRelationshipType")
    val assignedRelationshipType: UserRelationshipTypeDto? = null,

    /** Assigned relationship icon type related to work order. */
    @Json(name = "assignedRelationshipIconType")
    val assignedRelationshipIconType: AssignedRelationshipIconTypeDto? = null,

    /** Submitter id related to work order. */
    @Json(name = "submitterId")
    val submitterId: String? = null,

    /** Submitter image url related to work order. */
    @Json(name = "submitterImageUrl")
    val submitterImageUrl: String? = null,

    /** Submitter display label related to work order. */
    @Json(name = "submitterDisplayLabel")
    val submitterDisplayLabel: String? = null,

    /** Status control related to work order. */
    @Json(name = "statusControl")
    val statusControl: WorkOrderStatusControlDto? = null,

    /** Status id related to work order. */
    @Json(name = "statusId")
    val statusId: String? = null,

    /** Status label related to work order. */
    @Json(name = "statusLabel")
    val statusLabel: String? = null,

    /** Name of work order requestor. */
    @Json(name = "requestorName")
    val requestorName: String? = null,

    /** Email of work order requestor. */
    @Json(name = "requestorEmail")
    val requestorEmail: String? = null,

    /** Phone number of work order requestor. */
    @Json(name = "requestorPhone")
    val requestorPhone: String? = null,

    /** Date of work order completion. */
    @Json(name = "completed")
    val dateCompleted: Long? = null,

    /** Completion notes. */
    @Json(name = "completionNotes")
    val completionNotes: String? = null,

    /**  Indicates whether a signature is required to complete the work order. */
    @Json(name = "signatureRequired")
    val isSignatureRequired: Boolean = false,

    /** Date signature was signed. */
    @Json(name = "signedOnDate")
    val signedOnDate: Long? = null,

    /** ID of the user who signed work order. */
    @Json(name = "signedByUserId")
    val signedByUserId: String? = null,

    /** User name of the user who signed work order. */
    @Json(name = "signedByUserName")
    val signedByUserName: String? = null,

    /** Task related to work order. */
    @Json(name = "tasks")
    val tasks: List<TaskDto>? = null,

    /** Parts related to work order. */
    @Json(name = "workOrderParts")
    val workOrderParts: List<WorkOrderPartDto>? = null,

    /** Assets related to work order. */
    @Json(name = "workOrderAssets")
    val workorderAssets: List<WorkOrderAssetDto>? = null,

    /** Id of the problem assigned to the work order. */
    @Json(name = "failureCodeProblemId")
    val problemId: String = "",

    /** Id of the cause assigned to the work order. */
    @Json(name = "failureCodeCauseId")
    val causeId: String = "",

    /** Id of the action assigned to the work order. */
    @Json(name = "failureCodeActionId")
    val actionId: String = "",

    /** Id of the participant assigned to the work order. */
    @Json(name = "assignedId")
    val assignedId: String? = null,

    /** Participant type of the assignee. */
    @Json(name = "assigneeType")
    val assigneeType: ParticipantTypeDto? = null,

    /** Assets related to work order. */
    @Json(name = "assets")
    val assets: List<AssetDto>? = null,

    @Json(name = "updated") override val syncUpdated: Long = 0L,

    @Json(name = "id") override val remoteId: String = "",

    @Json(name = "ordinal") override val viewOrdinal: Long = 0L,

    /** Businesses related to work order. */
    @Json(name = "workOrderBusinesses")
    val workOrderBusinesses: List<WorkOrderBusinessDto>? = null,

    /** Attachments related to work order. */
    @Json(name = "workOrderFiles")
    val workOrderFiles: List<AttachmentDto>? = null,

    /** Miscellaneous costs related to work order. */
    @Json(name = "workOrderMiscCosts")
    val workOrderMiscCosts: List<MiscCostDto>? = null,

    /** Work logged to the work order. */
    @Json(name = "loggedWork")
    val loggedWork: List<LoggedWorkDto>? = null,

) : BaseDto
