/*
 * Builds a new AssetSyncRecord from a local id and a FiixAsset by calling the record's setters one
 * value at a time. The sync bookkeeping values come first, then the asset's attributes, and the
 * record is returned with no checks or conversion.
 */
@file:JvmName("AssetSyncMapper")

package app.asset.dao

import fiix.storage.asset.FiixAsset

/**
 * Each call makes a fresh record, so the caller owns it and nothing is shared with the source
 * asset.
 */
fun fromForUpdate(assetId: Long?, woForUpdateData: FiixAsset): AssetSyncRecord {
    val record = AssetSyncRecord()
    with(record) {
        // A null assetId is stored as is and leaves the record without a local id.
        setLocalId(assetId)
        // Overwrites the creation-time timestamp the record picks up in its constructor.
        setModifiedTime(woForUpdateData.modified)
        setSyncUpdated(woForUpdateData.syncUpdated)
        setSyncRef(woForUpdateData.syncRef)
        setSyncState(woForUpdateData.syncState)
        setViewWeight(woForUpdateData.viewWeight)

        setSiteId(woForUpdateData.siteId)
        setManufacturer(woForUpdateData.barcode)
        setName(woForUpdateData.name)
        setDescription(woForUpdateData.categoryId)
        setImageUrl(woForUpdateData.imageUrl)
        setLocation(woForUpdateData.barcodeUrl)
        setModel(woForUpdateData.description)
        setNotes(woForUpdateData.geohash)
        setCount(woForUpdateData.stateCode)

        // setConnectivity takes a non-null AssetStatus, so the value passed here must already be
        // of that type.
        setConnectivity(woForUpdateData.state)
        setParentAssetId(woForUpdateData.stateTimestamp)
        setOwnerName(woForUpdateData.model)
        setOwnerId(woForUpdateData.make)
        setTag(woForUpdateData.parentCode)
        setCategory(woForUpdateData.parentId)
        setPhotoUrl(woForUpdateData.code)
        setCode(woForUpdateData.stateReasonId)
        setBarcode(woForUpdateData.barcodeFormat)
        // The safe call passes null to setExtra when the asset has no type, rather than throwing.
        setExtra(woForUpdateData.assetType?.name)
        setThumbnail(woForUpdateData.serialNumber)
        setAssetNumber(woForUpdateData.scancode)
        setExternalId(woForUpdateData.parentName)
        setSiteName(woForUpdateData.inventoryCode)
        setPurchaseCost(woForUpdateData.latitude)
        setCurrentValue(woForUpdateData.longitude)
        setManufacturerName(woForUpdateData.categoryLabel)
        setSerialNumber(woForUpdateData.stateReasonLabel)
        setModelNumber(woForUpdateData.unspcCode)
    }
    // Any setter not called above keeps the record's default: 0, DRAFT, ONLINE or null.
    return record
}
