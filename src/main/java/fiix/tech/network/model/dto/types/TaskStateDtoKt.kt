/*
 * Converts task state between the network enum and TaskStatus in both directions, and unlike the
 * other mappers here it never returns null.
 */
package fiix.tech.network.model.dto.types

import app.task.dao.TaskStatus

fun TaskStateDto?.toTaskState(): TaskStatus = when (this) {
    TaskStateDto.COMPLETE -> TaskStatus.COMPLETE
    TaskStateDto.SWIPE_IN_PROGRESS -> TaskStatus.SWIPE_IN_PROGRESS
    // A missing state defaults to INCOMPLETE, so null in gives INCOMPLETE out.
    TaskStateDto.INCOMPLETE,
    null -> TaskStatus.INCOMPLETE
}

fun TaskStatus?.toTaskStateDto(): TaskStateDto = when (this) {
    TaskStatus.COMPLETE -> TaskStateDto.COMPLETE
    TaskStatus.SWIPE_IN_PROGRESS -> TaskStateDto.SWIPE_IN_PROGRESS
    TaskStatus.INCOMPLETE,
    null -> TaskStateDto.INCOMPLETE
}
