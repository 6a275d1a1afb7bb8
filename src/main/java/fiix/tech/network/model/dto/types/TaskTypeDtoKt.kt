/*
 * Converts task types in both directions between the network enum TaskTypeDto and the app's
 * TaskType. Each constant maps to the one with the same name, and null maps to null.
 */
package fiix.tech.network.model.dto.types

import app.task.dao.TaskType

/**
 * Every constant has its own branch and there is no else, so the when must be exhaustive. Adding a
 * constant to TaskTypeDto without a branch here fails compilation instead of quietly returning
 * null.
 */
fun TaskTypeDto?.toTaskType(): TaskType? {
    return when (this) {
        TaskTypeDto.GENERAL -> {
            TaskType.GENERAL
        }
        TaskTypeDto.TEXT -> {
            TaskType.TEXT
        }
        TaskTypeDto.READING -> {
            TaskType.READING
        }
        TaskTypeDto.INSPECTION -> {
            TaskType.INSPECTION
        }
        TaskTypeDto.LABOR -> {
            TaskType.LABOR
        }
        TaskTypeDto.UNSUPPORTED -> {
            TaskType.UNSUPPORTED
        }
        null -> {
            null
        }
    }
}

/**
 * Inverse of toTaskType, so a round trip in either direction gives back the starting constant:
 * LABOR becomes TaskTypeDto.LABOR and then LABOR again.
 */
fun TaskType?.toTaskTypeDto(): TaskTypeDto? {
    return when (this) {
        TaskType.GENERAL -> {
            TaskTypeDto.GENERAL
        }
        TaskType.TEXT -> {
            TaskTypeDto.TEXT
        }
        TaskType.READING -> {
            TaskTypeDto.READING
        }
        TaskType.INSPECTION -> {
            TaskTypeDto.INSPECTION
        }
        TaskType.LABOR -> {
            TaskTypeDto.LABOR
        }
        TaskType.UNSUPPORTED -> {
            TaskTypeDto.UNSUPPORTED
        }
        null -> {
            null
        }
    }
}
