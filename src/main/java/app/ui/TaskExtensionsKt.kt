/*
 * Helpers for work order tasks: counting and classifying tasks, setting up general tasks with
 * fresh UUID remote ids, assigning participants, and deriving labor tasks and work logs.
 * createLaborTask sets the new task's parentId to the source task's remoteId. toLogWork copies
 * parentId into taskId, so a log built from a labor task points back at the task it came from.
 * Most helpers change the receiver in place and do not copy it.
 */
package app.ui

import app.storage.convert.SyncState
import app.storage.participant.ParticipantType
import app.storage.participant.UserRelationshipType
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import extensions.LaborTaskException
import fiix.storage.logwork.LogWork
import fiix.storage.people.FiixSiteParticipant
import fiix.storage.task.FiixTask
import java.util.UUID

/**
 * Returns (completed, total): three tasks with one COMPLETE give (1, 3), and an empty list gives
 * (0, 0).
 */
fun List<FiixTask>.countCompleted(): Pair<Int, Int> = Pair(
    count { it.state == TaskStatus.COMPLETE },
    size
)

fun FiixTask.initGeneralTask(
    assetId: String?,
    workorderId: String?,
    assignedId: String? = null,
    assignedDisplayLabel: String? = null
) : FiixTask {
    // Empty strings pass this check. A null id throws IllegalArgumentException without a message,
    // before any field is changed.
    if (assetId != null && workorderId != null) {
        this.apply {
            remoteId = UUID.randomUUID().toString()
            this.assetId = assetId
            this.workorderId = workorderId
            type = TaskType.GENERAL
            this.assignedDisplayLabel = assignedDisplayLabel
            this.assignedId = assignedId
        }
    } else {
        throw IllegalArgumentException()
    }
    return this
}

/**
 * A task in SWIPE_IN_PROGRESS state counts as well, whatever its type.
 */
val FiixTask.isTextOrGeneral: Boolean
    get() = type == TaskType.TEXT ||
            type == TaskType.GENERAL ||
            state == TaskStatus.SWIPE_IN_PROGRESS

fun FiixTask.assignParticipant(participant: FiixSiteParticipant) {
    assignedId = participant.participantId
    assignedDisplayLabel = participant.displayName
    assignedImageUrl = participant.imageUrl
    // Any participant type other than USER or GROUP maps to ASSIGNED_BY_OTHER.
    assignedRelationshipType =
        when (participant.type) {
            ParticipantType.USER -> UserRelationshipType.ASSIGNED_BY_USER
            ParticipantType.GROUP -> UserRelationshipType.ASSIGNED_BY_GROUP
            else -> UserRelationshipType.ASSIGNED_BY_OTHER
        }
}

/**
 * Only INCOMPLETE text or general tasks count, so an empty list gives false.
 */
fun List<FiixTask>.hasOpenTextTask(): Boolean {
    return this.any {
        it.state == TaskStatus.INCOMPLETE
                && (it.type == TaskType.TEXT || it.type == TaskType.GENERAL)
    }
}

/**
 * An empty asset id counts as no asset.
 */
val FiixTask.hasAsset: Boolean
    get() = !assetId.isNullOrEmpty()

/**
 * A null task counts as detached, and a labor task never does, even with no parent.
 */
fun FiixTask?.isDetachedTask() = this == null || (this.parentId == null && this.type != TaskType.LABOR)

/**
 * Any one signal is enough: COMPLETE state, a positive completion date, a completion user or
 * notes, or a positive effort. A null effort counts as 0, and toLong drops fractions, so 0.5
 * counts as zero.
 */
fun FiixTask?.hasLoggedEffort() = this != null &&
        (
                this.state == TaskStatus.COMPLETE ||
                        this.completionDate > 0 ||
                        this.completionUserId != null ||
                        this.completionNotes != null ||
                        this.effortApplied?.toLong() ?: 0 > 0
                )

@Throws(LaborTaskException::class)
fun FiixTask.createLaborTask(): FiixTask {
    // The inspection check runs before the asset check, so an inspection task with no asset
    // reports the inspection message.
    return if (this.type == TaskType.INSPECTION)
        throw LaborTaskException("Inspection tasks cannot have labor tasks.")
    else {
        val assetId = this.assetId
        if (assetId.isNullOrEmpty()) {
            throw LaborTaskException("Tasks with no asset cannot have labor tasks.")
        } else {
            // The new task copies work order, asset and config, gets a new UUID and starts in the
            // CREATED sync state.
            FiixTask().apply {
                workorderId = this@createLaborTask.workorderId
                this.assetId = assetId
                type = TaskType.LABOR
                description = "LABOR"
                config = this@createLaborTask.config
                parentId = this@createLaborTask.remoteId
                remoteId = UUID.randomUUID().toString()
                syncState = SyncState.CREATED
            }
        }
    }
}

fun FiixTask.toLogWork(): LogWork {
    return LogWork().apply {
        this.workOrderId = this@toLogWork.workorderId
        this.taskId = this@toLogWork.parentId
        this.assetId = this@toLogWork.assetId
        this.effortEstimate = this@toLogWork.effortEstimate
        this.effortApplied = this@toLogWork.effortApplied
        // The completion date is the time of this call, not the task's own completionDate.
        this.completionDate = System.currentTimeMillis()
        this.assignedId = this@toLogWork.assignedId
        this.completedByUser = this@toLogWork.completionUserId
        this.assigneeType = this@toLogWork.assigneeType
        this.notes = this@toLogWork.completionNotes
        // The log reuses the task's remoteId rather than getting a new one.
        this.remoteId = this@toLogWork.remoteId
    }
}
