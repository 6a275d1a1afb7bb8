/*
 * Mutable storage record for a task that extends SyncableEntity with task fields. Every field has
 * a default, so an empty instance can be filled in field by field.
 */
package app.task.dao

import app.storage.participant.UserRelationshipType
import fiix.storage.SyncableEntity

class TaskEntity : SyncableEntity() {

    var viewOrdinal: Long = 0

    var assetId: String? = null

    var workorderId: String = ""

    var label2: String? = null

    var type: TaskType? = null

    var modifiedBy: String? = null

    var siteName: String? = null

    var effortEstimate: Long? = null

    /**
     * Represents completed amount of work
     */
    var effortApplied: Long? = null

    var effortRemaining: Long? = null

    /**
     * Starts as INCOMPLETE until a state is assigned.
     */
    var status2: TaskStatus? = TaskStatus.INCOMPLETE

    var description: String? = null

    var completionDate: Long = 0

    var name: String? = null

    var parentId: String? = null

    var statusText: String? = null

    var assignedId: String? = null

    var location: UserRelationshipType? = null

    var reference: String? = null

}
