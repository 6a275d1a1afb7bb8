package app.ui

import app.task.dao.TaskStatus
import fiix.storage.BaseEntity
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorderPart

/**
 * The state checks of a work order's entities, under the object name that callers qualify them
 * with.
 */
object WorkorderUtils {

    /** Whether the entity's last change reached the server. */
    @JvmStatic
    fun isSynced(entity: BaseEntity): Boolean = entity.isSynced()

    /** A completed task is locked: it can no longer be edited. */
    @JvmStatic
    fun isEditable(task: FiixTask): Boolean = task.state != TaskStatus.COMPLETE

    /** A cost without any estimate hides its estimate section. */
    @JvmStatic
    fun isHidden(cost: FiixMiscCost): Boolean =
        cost.estimatedQuantity == null && cost.estimatedUnitCost == null && cost.estimatedTotalCost == null

    /** A part is completed once the quantity consumed reaches the quantity planned. */
    @JvmStatic
    fun isCompleted(part: FiixWorkorderPart): Boolean =
        part.plannedQuantity?.let { part.consumedQuantity >= it } ?: false
}
