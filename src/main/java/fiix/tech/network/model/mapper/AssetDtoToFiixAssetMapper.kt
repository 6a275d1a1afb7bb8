/*
 * Builds a local FiixAsset from a network AssetDto by copying each field across unchanged. Only
 * the state and asset type enums and the meter list are converted. Meters go through a
 * MeterDtoToMeterMapper that this instance owns. Every produced asset is stamped with the sync
 * state given at construction, not one read from the DTO.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import fiix.storage.asset.FiixAsset
import fiix.tech.network.model.dto.AssetDto
import fiix.tech.network.model.dto.types.toAssetState
import fiix.tech.network.model.dto.types.toAssetType

/**
 * With no argument, every asset this instance maps is marked SYNCED. Passing another SyncState
 * marks all of them with that state instead.
 */
class AssetDtoToFiixAssetMapper(
    private val defaultSyncState: SyncState = SyncState.SYNCED,
) : Mapper<AssetDto, FiixAsset> {
    private val meterDtoToMeterMapper = MeterDtoToMeterMapper()

    override fun map(input: AssetDto): FiixAsset {
        return FiixAsset().also { asset ->
            asset.code = input.code
            asset.name = input.name
            asset.description = input.description
            asset.location = input.location
            asset.imageUrl = input.imageUrl
            asset.siteId = input.siteId
            asset.categoryId = input.categoryId
            asset.categoryLabel = input.categoryLabel
            // This is one of only two enum conversions here. The other fields, nulls included, are
            // assigned as they arrive, with no defaults substituted.
            asset.state = input.state.toAssetState()
            asset.stateTimestamp = input.stateTimestamp
            asset.stateReasonId = input.stateReasonId
            asset.stateReasonLabel = input.stateReasonLabel
            asset.make = input.make
            asset.model = input.model
            asset.serialNumber = input.serialNumber
            asset.parentId = input.parentId
            asset.parentCode = input.parentCode
            asset.parentName = input.parentName
            asset.geohash = input.geohash
            asset.latitude = input.latitude
            asset.longitude = input.longitude
            asset.barcode = input.barcode
            asset.barcodeFormat = input.barcodeFormat
            asset.barcodeUrl = input.barcodeUrl
            asset.scancode = input.scancode
            asset.inventoryCode = input.inventoryCode
            asset.unspcCode = input.unspcCode
            asset.assetType = input.assetType.toAssetType()
            // A null meter list stays null rather than empty.
            asset.meters = input.meters?.map(meterDtoToMeterMapper::map)
            asset.syncUpdated = input.syncUpdated
            asset.remoteId = input.remoteId
            asset.viewOrdinal = input.viewOrdinal
            asset.syncState = defaultSyncState
        }
    }
}
