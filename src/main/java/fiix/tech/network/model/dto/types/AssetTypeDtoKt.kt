/*
 * Maps asset kinds both ways between the JSON enum and AssetType by constant name.
 */
package fiix.tech.network.model.dto.types

import app.asset.dao.AssetType

/**
 * A null input gives null, in either direction.
 */
fun AssetTypeDto?.toAssetType(): AssetType? = when (this) {
    AssetTypeDto.FACILITY -> AssetType.FACILITY
    AssetTypeDto.EQUIPMENT -> AssetType.EQUIPMENT
    AssetTypeDto.TOOL -> AssetType.TOOL
    else -> null
}

fun AssetType?.toAssetTypeDto(): AssetTypeDto? = when (this) {
    AssetType.FACILITY -> AssetTypeDto.FACILITY
    AssetType.EQUIPMENT -> AssetTypeDto.EQUIPMENT
    AssetType.TOOL -> AssetTypeDto.TOOL
    else -> null
}
