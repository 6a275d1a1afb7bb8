package fiix.storage.task

import app.storage.participant.ParticipantType
import app.storage.participant.UserRelationshipType
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity
import fiix.storage.inspection.InspectConfig
import fiix.storage.reading.ReadingResult

/**
 * A task of a work order, stored in fiix_task. Log work entries are tasks of type LABOR.
 */
@JsonClass(generateAdapter = true)
open class FiixTask : BaseEntity() {

    var assetId: String? = null

    var workorderId: String = ""

    var description: String? = null

    var type: TaskType? = null

    var config: String? = null

    var result: String? = null

    var effortEstimate: Long? = null

    var effortApplied: Long? = null

    var suggestedStartDate: Long? = null

    var state: TaskStatus = TaskStatus.INCOMPLETE

    var completionUserId: String? = null

    var completionDate: Long = 0

    var completionNotes: String? = null

    var assignedImageUrl: String? = null

    var assignedDisplayLabel: String? = null

    var assignedId: String? = null

    var assignedRelationshipType: UserRelationshipType? = null

    var parentId: String? = null

    var assigneeType: ParticipantType? = null

    /** Not stored: the parsed inspection config, kept while the task is shown. */
    @Transient
    var inspectConfig: InspectConfig? = null

    /** Not stored: the parsed reading result, kept while the task is shown. */
    @Transient
    var readingResult: ReadingResult? = null

    /** Not stored: a note typed for the task and not yet saved. */
    @Transient
    var inProgressResult: String? = null

    /** Not stored: the time spent as the user typed it. */
    @Transient
    var manuallyAddedEffort: String? = null

    /** Not stored: display name of the participant who logged the work. */
    @Transient
    var completedByName: String? = null
}
