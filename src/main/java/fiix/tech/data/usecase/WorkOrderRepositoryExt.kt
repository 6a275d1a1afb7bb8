package fiix.tech.data.usecase

import app.workorder5.WorkOrderRepository

/**
 * The use cases clear a work order's stored row by its remote id before writing the server's copy.
 */
internal fun WorkOrderRepository.saveAll(remoteIds: List<String>): Int = deleteByRemoteIdList(remoteIds)
