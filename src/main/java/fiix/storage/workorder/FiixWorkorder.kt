/*
 * Holds one work order as a Moshi-serialized entity and maps JSON keys onto mutable properties
 * whose names sometimes differ from the keys. Two setters copy a maintenance type or a priority
 * into flat id, label, colour or ordinal fields, so no lookup object is kept on the work order.
 * Equality and hashing cover a fixed set of display and scheduling fields. Every hashed field is
 * also compared, so equal work orders hash alike. The aliases at the end read and write other
 * properties directly, so they share state with those properties.
 */
package fiix.storage.workorder

import android.provider.BaseColumns
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity
import fiix.storage.lookup.FiixMaintenanceType
import fiix.storage.lookup.FiixPriority
import participant.AssignedRelationshipIconType
import app.storage.participant.ParticipantType
import app.storage.participant.UserRelationshipType
import app.workorder5.SyncTrigger
import app.workorder5.WorkorderStatus
import java.util.Objects

/**
 * Moshi generates the adapter at build time. A property without a Json annotation, such as
 * accountName, startMillis, sortOrder, revision, statusOrdinal or title, is read and written under
 * its own property name as the key.
 */
@JsonClass(generateAdapter = true)
class FiixWorkorder : BaseEntity(), BaseColumns {
    var accountName: String? = null

    @Json(name = "siteId")
    var siteId: String? = null

    /**
     * The key "created" fills syncCreated. When the key is absent the value stays 0, but an
     * explicit JSON null stores null.
     */
    @Json(name = "created")
    var syncCreated: Long? = 0L

    @Json(name = "code")
    var code: String? = null

    @Json(name = "scanCode")
    var scancode: String? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "typeId")
    var typeId: String? = null

    @Json(name = "typeLabel")
    var typeLabel: String? = null

    @Json(name = "typeColour")
    var typeColour: String? = null

    @Json(name = "priorityId")
    var priorityId: String? = null

    /**
     * priorityOrdinal is non-null, so it keeps 0 when the key is absent. When setPriority clears
     * the priority it writes -1, so a cleared priority and an unset one compare unequal.
     */
    @Json(name = "priorityOrdinal")
    var priorityOrdinal: Long = 0

    @Json(name = "priorityLabel")
    var priorityLabel: String? = null

    @Json(name = "suggestedStartDate")
    var suggestedStartDate: Long? = null

    @Json(name = "dueDate")
    var dueDate: Long? = null

    var startMillis: Long = 0

    var durationMillis: Long = 0

    /**
     * The account and charge department fields start as empty strings rather than null. equals
     * compares them exactly, so "" and null count as different values.
     */
    @Json(name = "accountId")
    var accountId: String? = ""

    @Json(name = "accountCode")
    var accountCode: String? = ""

    @Json(name = "accountDescription")
    var accountDescription: String? = ""

    @Json(name = "chargeDepartmentId")
    var chargeDepartmentId: String? = ""

    @Json(name = "chargeDepartmentCode")
    var chargeDepartmentCode: String? = ""

    @Json(name = "chargeDepartmentDescription")
    var chargeDepartmentDescription: String? = ""

    var sortOrder: Int = 0

    var revision: Int = 0

    @Json(name = "locationSummary")
    var locationSummary: String? = null

    @Json(name = "assetIds")
    var assetIds: String? = null

    @Json(name = "assetSummary")
    var assetSummary: String? = null

    @Json(name = "assetCount")
    var assetCount: Long = 0

    @Json(name = "assetImageUrls")
    var assetImageSetUrl: String? = null

    @Json(name = "assignedDisplayLabel")
    var assignedDisplayLabel: String? = null

    @Json(name = "assignedRelationshipType")
    var assignedRelationshipType: UserRelationshipType? = null

    @Json(name = "assignedRelationshipIconType")
    var assignedRelationshipIconType: AssignedRelationshipIconType? = null

    @Json(name = "submitterId")
    var submitterId: String? = null

    @Json(name = "submitterImageUrl")
    var submitterImageUrl: String? = null

    @Json(name = "submitterDisplayLabel")
    var submitterDisplayLabel: String? = null

    @Json(name = "statusControl")
    var statusControl: WorkorderStatus? = null

    @Json(name = "statusId")
    var statusId: String? = null

    @Json(name = "statusLabel")
    var statusLabel: String? = null

    /**
     * statusOrdinal takes no part in equals or hashCode, so changing only this field leaves two
     * work orders equal.
     */
    var statusOrdinal: Int = 0

    @Json(name = "requestorName")
    var requestorName: String? = null

    @Json(name = "requestorEmail")
    var requestorEmail: String? = null

    @Json(name = "requestorPhone")
    var requestorPhone: String? = null

    @Json(name = "completed")
    var dateCompleted: Long? = null

    @Json(name = "completionNotes")
    var completionNotes: String? = null

    @Json(name = "signatureRequired")
    var isSignatureRequired: Boolean = false

    @Json(name = "signedOnDate")
    var signedOnDate: Long? = null

    @Json(name = "signedByUserId")
    var signedByUserId: String? = null

    @Json(name = "signedByUserName")
    var signedByUserName: String? = null

    /**
     * equals compares tasks through List equality, element by element, but hashCode leaves it out.
     */
    @Json(name = "tasks")
    var tasks: List<*>? = null

    @Json(name = "workOrderParts")
    var workOrderParts: List<*>? = null

    /**
     * The key "workOrderAssets" fills this list, and workOrderAssets further down is a read-only
     * alias for it. Neither the list nor the alias takes part in equals.
     */
    @Json(name = "workOrderAssets")
    var workorderAssets: List<FiixWorkorderAsset?>? = null

    /**
     * The three failure code ids are non-null with an empty default, so a missing key leaves "".
     * equals does not compare them.
     */
    @Json(name = "failureCodeProblemId")
    var problemId: String = ""

    @Json(name = "failureCodeCauseId")
    var causeId: String = ""

    @Json(name = "failureCodeActionId")
    var actionId: String = ""

    @Json(name = "assignedId")
    var assignedId: String? = null

    @Json(name = "assigneeType")
    var assigneeType: ParticipantType? = null

    var title: String? = null

    @Json(name = "assets")
    var assets: List<*>? = null

    /**
     * Transient keeps syncTrigger out of the JSON, so a parsed work order starts at FIRST_SYNC,
     * and equals ignores this field.
     */
    @Transient
    var syncTrigger: SyncTrigger =
        SyncTrigger.FIRST_SYNC

    // Copies the type fields from the maintenance type, or clears them when none is given.
    fun setMaintenanceType(fiixMaintenanceType: FiixMaintenanceType?) {
        // The let block ends with an assignment, so it yields Unit rather than null, and the run
        // branch fires only when the argument is null. For example, passing null sets typeId to
        // "", which then differs in equals from a fresh instance whose typeId is null.
        fiixMaintenanceType?.let {
            typeId = it.remoteId
            typeLabel = it.name
            typeColour = it.colour
        } ?: run {
            typeId = ""
            typeLabel = ""
            typeColour = ""
        }
    }

    // Copies the priority fields from the priority, or clears them when none is given.
    fun setPriority(fiixPriority: FiixPriority?) {
        // This follows the same pattern as setMaintenanceType. priorityId is not among the fields
        // equals compares, so only the label and ordinal written here affect equality.
        fiixPriority?.let {
            priorityId = it.remoteId
            priorityLabel = it.name
            priorityOrdinal = it.viewOrdinal
        } ?: run {
            priorityId = ""
            priorityLabel = ""
            priorityOrdinal = -1L
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes are compared, a subclass instance never equals a
        // FiixWorkorder, even when its field values match.
        if (javaClass != other?.javaClass) return false

        other as FiixWorkorder

        // remoteId comes from BaseEntity. Fields left out of this list, such as code, title,
        // priorityId, the signature fields and syncTrigger, can differ between two instances that
        // compare equal.
        if (remoteId != other.remoteId) return false
        if (assetCount != other.assetCount) return false
        if (assetIds != other.assetIds) return false
        if (assetSummary != other.assetSummary) return false
        if (assignedId != other.assignedId) return false
        if (completionNotes != other.completionNotes) return false
        if (dateCompleted != other.dateCompleted) return false
        if (durationMillis != other.durationMillis) return false
        if (startMillis != other.startMillis) return false
        if (locationSummary != other.locationSummary) return false
        if (priorityOrdinal != other.priorityOrdinal) return false
        if (priorityLabel != other.priorityLabel) return false
        if (typeColour != other.typeColour) return false
        if (requestorName != other.requestorName) return false
        if (requestorEmail != other.requestorEmail) return false
        if (requestorPhone != other.requestorPhone) return false
        if (siteId != other.siteId) return false
        if (typeLabel != other.typeLabel) return false
        if (assignedDisplayLabel != other.assignedDisplayLabel) return false
        // statusControl is compared here but not hashed, so two instances that differ only in
        // status still share a hash code.
        if (statusControl != other.statusControl) return false
        if (submitterId != other.submitterId) return false
        if (accountId != other.accountId) return false
        if (accountCode != other.accountCode) return false
        if (accountDescription != other.accountDescription) return false
        if (chargeDepartmentId != other.chargeDepartmentId) return false
        if (chargeDepartmentCode != other.chargeDepartmentCode) return false
        if (chargeDepartmentDescription != other.chargeDepartmentDescription) return false
        if (statusId != other.statusId) return false
        if (statusLabel != other.statusLabel) return false
        if (tasks != other.tasks) return false
        if (sortOrder != other.sortOrder) return false
        if (revision != other.revision) return false
        if (description != other.description) return false
        if (typeId != other.typeId) return false
        if (suggestedStartDate != other.suggestedStartDate) return false
        if (dueDate != other.dueDate) return false

        return true
    }

    /**
     * Every field hashed here is also checked in equals, which keeps equal objects at equal
     * hashes. Any field added to this list must also be added to equals. The reverse is not
     * required: statusControl, tasks and assignedId are compared but not hashed.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            remoteId, siteId,
            description, typeId, typeLabel,
            typeColour, priorityOrdinal, priorityLabel, suggestedStartDate,
            dueDate, startMillis, durationMillis,
            accountId, accountCode, accountDescription, chargeDepartmentId, chargeDepartmentCode,
            chargeDepartmentDescription, sortOrder, revision, locationSummary, assetIds, assetSummary,
            assetCount, assignedDisplayLabel, submitterId,
            statusId, statusLabel,
            requestorName, requestorEmail, requestorPhone, dateCompleted, completionNotes
        )
    }

    /** The work order's asset links (workorderAssets). */
    val workOrderAssets: List<FiixWorkorderAsset?>?
        get() = workorderAssets

    /** The control of the work order's status (statusControl): pending, active, closed ... */
    var priorityLevel: WorkorderStatus?
        get() = statusControl
        set(value) {
            // Writing priorityLevel replaces statusControl, which equals compares, so setting it
            // can change equality.
            statusControl = value
        }

    /** The display name of who submitted the work order (submitterDisplayLabel). */
    var submitterName: String?
        get() = submitterDisplayLabel
        set(value) {
            // submitterDisplayLabel lies outside equals and hashCode, so changing the submitter
            // name through this alias leaves equality unchanged.
            submitterDisplayLabel = value
        }

    /** The number of assets the work order lists (assetCount). */
    val workOrderNumber: Long
        get() = assetCount
}
