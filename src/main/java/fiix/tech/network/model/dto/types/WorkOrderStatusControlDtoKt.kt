/*
 * Converts work order status in both directions between WorkOrderStatusControlDto and
 * WorkorderStatus, matching PENDING, ACTIVE, CLOSED and DRAFT by name.
 */
package fiix.tech.network.model.dto.types

import app.workorder5.WorkorderStatus

/**
 * Null or any value without a branch falls to else and returns null, so a caller cannot tell an
 * absent status from an unlisted one.
 */
fun WorkOrderStatusControlDto?.toWorkOrderStatusControl(): WorkorderStatus? {
    return when (this) {
        WorkOrderStatusControlDto.PENDING -> {
            WorkorderStatus.PENDING
        }
        WorkOrderStatusControlDto.ACTIVE -> {
            WorkorderStatus.ACTIVE
        }
        WorkOrderStatusControlDto.CLOSED -> {
            WorkorderStatus.CLOSED
        }
        WorkOrderStatusControlDto.DRAFT -> {
            WorkorderStatus.DRAFT
        }
        else -> {
            null
        }
    }
}

/**
 * Inverse of toWorkOrderStatusControl: ACTIVE maps back to ACTIVE. Null, or any WorkorderStatus
 * other than the four listed, gives null.
 */
fun WorkorderStatus?.toWorkOrderStatusControlDto(): WorkOrderStatusControlDto? {
    return when (this) {
        WorkorderStatus.PENDING -> {
            WorkOrderStatusControlDto.PENDING
        }
        WorkorderStatus.ACTIVE -> {
            WorkOrderStatusControlDto.ACTIVE
        }
        WorkorderStatus.CLOSED -> {
            WorkOrderStatusControlDto.CLOSED
        }
        WorkorderStatus.DRAFT -> {
            WorkOrderStatusControlDto.DRAFT
        }
        else -> {
            null
        }
    }
}
