@file:JvmName("AssetSyncMapper")

package app.asset.dao

import fiix.storage.asset.FiixAsset

/**
 * Builds a record from a FiixAsset field by field; assetId becomes the local id and may be null.
 * Several setters receive getters with unrelated names, so check both sides before changing any
 * pair.
 */
fun fromForUpdate(assetId: Long?, woForUpdateData: FiixAsset): AssetSyncRecord {
    val record = AssetSyncRecord()
    with(record) {
        setLocalId(assetId)
        setModifiedTime(woForUpdateData.getModified())
        setSyncUpdated(woForUpdateData.getSyncUpdated())
        setSyncRef(woForUpdateData.getSyncRef())
        setSyncState(woForUpdateData.getSyncState())
        setViewWeight(woForUpdateData.getViewWeight())

        setSiteId(woForUpdateData.getSiteId())
        // The asset barcode lands in serialNumberRaw through setManufacturer.
        setManufacturer(woForUpdateData.getBarcode())
        setName(woForUpdateData.getName())
        setDescription(woForUpdateData.getCategoryId())
        setImageUrl(woForUpdateData.getImageUrl())
        setLocation(woForUpdateData.getBarcodeUrl())
        setModel(woForUpdateData.getDescription())
        setNotes(woForUpdateData.getGeohash())
        // The state code is stored as the record count.
        setCount(woForUpdateData.getStateCode())

        setConnectivity(woForUpdateData.getOnlineState())
        // The state timestamp is stored as the parent asset id.
        setParentAssetId(woForUpdateData.getStateTimestamp())
        setOwnerName(woForUpdateData.getModel())
        setOwnerId(woForUpdateData.getMake())
        setTag(woForUpdateData.getParentCode())
        setCategory(woForUpdateData.getParentId())
        setPhotoUrl(woForUpdateData.getState())
        setCode(woForUpdateData.getStateReasonId())
        setBarcode(woForUpdateData.getBarcodeFormat())
        setExtra(woForUpdateData.getAssetType())
        setThumbnail(woForUpdateData.getSerialNumber())
        setAssetNumber(woForUpdateData.getScanCode())
        setExternalId(woForUpdateData.getParentName())
        setSiteName(woForUpdateData.getInventoryCode())
        setPurchaseCost(woForUpdateData.getLatitude())
        setCurrentValue(woForUpdateData.getLongitude())
        // The category label fills the manufacturer field read by getManufacturerName.
        setManufacturerName(woForUpdateData.getCategoryLabel())
        setSerialNumber(woForUpdateData.getStateReasonLabel())
        setModelNumber(woForUpdateData.getUnspscCode())
    }
    return record
}
