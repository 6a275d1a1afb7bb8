/*
 * Extension shortcuts that run AssetDtoToFiixAssetMapper without a sync state argument. The list
 * form builds one mapper and reuses it for every element.
 */
package fiix.tech.network.model.mapper.extensions

import fiix.storage.asset.FiixAsset
import fiix.tech.network.model.dto.AssetDto
import fiix.tech.network.model.mapper.AssetDtoToFiixAssetMapper

fun List<AssetDto>.mapToFiixAssets(): List<FiixAsset> = AssetDtoToFiixAssetMapper().let { mapper -> map { mapper.map(it) } }
fun AssetDto.toFiixAsset(): FiixAsset = AssetDtoToFiixAssetMapper().map(this)
