package fiix.tech.network.model.dto.types

import app.asset.dao.AssetState as AssetStatus

/**
 * A null value is mapped to ONLINE rather than null, so callers always get an AssetStatus.
 */
fun AssetStateDto?.toAssetState(): AssetStatus = when (this) {
    AssetStateDto.ONLINE -> AssetStatus.ONLINE
    AssetStateDto.OFFLINE -> AssetStatus.OFFLINE
    AssetStateDto.STANDBY -> AssetStatus.STANDBY
    AssetStateDto.RETIRED -> AssetStatus.RETIRED
    else -> AssetStatus.ONLINE
}

/**
 * A null status is sent as ONLINE, mirroring toAssetState, so a null never reaches the JSON.
 */
fun AssetStatus?.toAssetStateDto(): AssetStateDto = when (this) {
    AssetStatus.ONLINE -> AssetStateDto.ONLINE
    AssetStatus.OFFLINE -> AssetStateDto.OFFLINE
    AssetStatus.STANDBY -> AssetStateDto.STANDBY
    AssetStatus.RETIRED -> AssetStateDto.RETIRED
    else -> AssetStateDto.ONLINE
}
