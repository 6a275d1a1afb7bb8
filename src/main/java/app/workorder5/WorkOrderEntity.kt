/*
 * Mutable holder for a work order's fields that implements BaseColumns and is filled one field at
 * a time by fromWorkOrder. Nullable fields start as null, and the others start with set values:
 * counters at 0, modified at creation time, syncState at DRAFT, syncStage at FIRST_SYNC and the
 * note fields as empty strings.
 */
package app.workorder5

import android.provider.BaseColumns
import app.storage.convert.SyncState
import app.storage.participant.PriorityLevel
import app.storage.participant.UserRelationshipType

/**
 * Work order model filled by [fromWorkOrder].
 */
class WorkOrderEntity : BaseColumns {
    var sourceId: String? = null

    var title: String? = null

    var description: String? = null

    /**
     * Priority of work order.
     */
    var priority: String? = null

    var status: WorkorderStatus? = null

    var statusLabel: String? = null

    /**
     * fromWorkOrder fills this from the source's isSignatureRequired.
     */
    var closed: Boolean = false

    var dueDate: Long? = null

    var fromDate: String? = null

    var toDate: String? = null

    var assignedName: String? = null

    /**
     * Taken from the localId argument of fromWorkOrder, so it stays null when the caller passes
     * none.
     */
    var localId: Long? = null

    /**
     * fromWorkOrder stores the source's workOrderNumber here.
     */
    var lastSyncTime: Long = 0

    var location: String? = null

    var syncUpdated: Long = 0

    var rank: String? = null

    var syncRef: String? = null

    var viewWeight: Long = 0

    var siteId: String? = null

    var parentId: String? = null

    var ownerId: String? = null

    var workOrderTypeId: Long? = null

    var completedAt: Long? = null

    var summary: String? = null

    var details: String? = null

    var internalNote: String? = null

    var externalNote: String? = null

    var category: UserRelationshipType? = null

    /**
     * Priority level of work order.
     */
    var priorityLevel: PriorityLevel? = null

    var contactName: String? = null

    var contactPhone: String? = null

    var contactEmail: String? = null

    var requestedBy: String? = null

    var tag: String? = null

    var durationMinutes: Long = 0

    /**
     * Defaults to the creation time.
     */
    var modified = System.currentTimeMillis()

    var syncVersion: Long? = 0L
    var syncState: SyncState = SyncState.DRAFT

    /**
     * Non-null, so whatever fromWorkOrder assigns here cannot be null.
     */
    var startNote: String = ""

    var endNote: String = ""

    var subject: String = ""

    var syncStage: SyncTrigger = SyncTrigger.FIRST_SYNC

    /**
     * Nullable but starts as an empty string, so it is null only when a null is assigned.
     */
    var comment: String? = ""

    var reason: String? = ""

    var resolution: String? = ""

    var approver: String? = ""
    var signature: String? = ""
    var attachment: String? = ""
}
