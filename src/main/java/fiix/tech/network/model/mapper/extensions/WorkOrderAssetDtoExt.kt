/*
 * Extension shortcuts over WorkOrderAssetDtoToFiixWorkOrderAssetMapper built with no arguments.
 * The list form creates one mapper and applies it to each element in order.
 */
package fiix.tech.network.model.mapper.extensions

import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.network.model.dto.WorkOrderAssetDto
import fiix.tech.network.model.mapper.WorkOrderAssetDtoToFiixWorkOrderAssetMapper

fun WorkOrderAssetDto.mapToFiixWorkOrderAsset(): FiixWorkorderAsset = WorkOrderAssetDtoToFiixWorkOrderAssetMapper().map(this)
fun List<WorkOrderAssetDto>.mapToFiixWorkOrderAssets(): List<FiixWorkorderAsset> = WorkOrderAssetDtoToFiixWorkOrderAssetMapper().let { mapper -> map { mapper.map(it) } }
