/*
 * Builds a network AssetDto from a local FiixAsset, in the reverse direction of
 * AssetDtoToFiixAssetMapper. Fields are copied by name, and state and asset type are converted to
 * their DTO enums. Meters go through a MeterToMeterDtoMapper held by the instance. The asset's
 * sync state is not read.
 */
package fiix.tech.network.model.mapper

import fiix.storage.asset.FiixAsset
import fiix.storage.asset.model.network.Meter
import fiix.tech.network.model.dto.AssetDto
import fiix.tech.network.model.dto.types.toAssetStateDto
import fiix.tech.network.model.dto.types.toAssetTypeDto

class FiixAssetToAssetDtoMapper : Mapper<FiixAsset, AssetDto> {
    /**
     * Created once per mapper and reused for every meter.
     */
    private val meterToMeterDtoMapper = MeterToMeterDtoMapper()

    override fun map(input: FiixAsset): AssetDto {
        // A null meter list stays null. Otherwise only elements that are Meter instances are kept
        // and mapped, so a list holding two Meter objects and one null yields two meter DTOs.
        return AssetDto(
            code = input.code,
            name = input.name,
            description = input.description,
            location = input.location,
            imageUrl = input.imageUrl,
            siteId = input.siteId,
            categoryId = input.categoryId,
            categoryLabel = input.categoryLabel,
            state = input.state.toAssetStateDto(),
            stateTimestamp = input.stateTimestamp,
            stateReasonId = input.stateReasonId,
            stateReasonLabel = input.stateReasonLabel,
            make = input.make,
            model = input.model,
            serialNumber = input.serialNumber,
            parentId = input.parentId,
            parentCode = input.parentCode,
            parentName = input.parentName,
            geohash = input.geohash,
            latitude = input.latitude,
            longitude = input.longitude,
            barcode = input.barcode,
            barcodeFormat = input.barcodeFormat,
            barcodeUrl = input.barcodeUrl,
            scancode = input.scancode,
            inventoryCode = input.inventoryCode,
            unspcCode = input.unspcCode,
            assetType = input.assetType.toAssetTypeDto(),
            meters = input.meters?.filterIsInstance<Meter>()?.map(meterToMeterDtoMapper::map),
            syncUpdated = input.syncUpdated,
            remoteId = input.remoteId,
            viewOrdinal = input.viewOrdinal
        )
    }
}
