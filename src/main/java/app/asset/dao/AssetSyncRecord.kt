/*
 * Holds one asset's sync data as private fields behind explicit get and set pairs, built up by
 * AssetSyncMapper. The fields start at fixed defaults: DRAFT sync state, ONLINE connectivity, the
 * creation time as the modified time, and zero or null elsewhere. The setters never check or
 * convert their input. The manufacturer accessors use serialNumberRaw, and the manufacturer field
 * belongs to the ManufacturerName accessors, so callers must match getters to setters by accessor
 * name, not by field name.
 */
package app.asset.dao

import com.google.zxing.BarcodeFormat
import app.storage.convert.SyncState

class AssetSyncRecord {

    /**
     * Non-null Long, so an unset weight reads as 0 and not null.
     */
    private var viewWeight: Long = 0L
    private var syncState: SyncState = SyncState.DRAFT
    /**
     * Epoch milliseconds from the moment the record is built, so a record that is never given a
     * time still has one.
     */
    private var modifiedTime: Long = System.currentTimeMillis()
    private var syncUpdated: Long = 0L
    private var connectivity: AssetStatus = AssetStatus.ONLINE

    private var thumbnail: String? = null
    private var serialNumber: String? = null
    /**
     * Backing store for setManufacturer and getManufacturer; no accessor is named after this
     * field.
     */
    private var serialNumberRaw: String? = null
    private var name: String? = null
    private var imageUrl: String? = null
    private var photoUrl: String? = null
    private var notes: String? = null
    private var tag: String? = null
    private var location: String? = null
    private var description: String? = null
    private var category: String? = null


    /**
     * Stays null until setLocalId is called, and a null id passed in is kept as null.
     */
    private var localId: Long? = null


    /**
     * ZXing's barcode format enum, not the barcode text.
     */
    private var barcode: BarcodeFormat? = null

    private var parentAssetId: Long? = null


    private var extra: String? = null

    private var assetNumber: String? = null
    private var externalId: String? = null
    private var siteId: String? = null
    private var siteName: String? = null
    /**
     * Non-null Int, so a record whose count is never set reports 0.
     */
    private var count: Int = 0
    private var purchaseCost: Double? = null
    private var currentValue: Double? = null
    /**
     * Backing store for setManufacturerName and getManufacturerName, not for the plain
     * manufacturer accessors.
     */
    private var manufacturer: String? = null

    private var modelNumber: String? = null
    private var model: String? = null
    private var ownerName: String? = null
    private var ownerId: String? = null

    private var code: String? = null

    private var syncRef: String? = null


    fun getOwnerId() = ownerId

    fun getParentAssetId() = parentAssetId

    fun getSyncRef() = syncRef

    fun getSyncState() = syncState

    fun getSyncUpdated() = syncUpdated

    fun getExternalId() = externalId

    fun getViewWeight() = viewWeight

    fun getCount() = count

    fun getCode() = code

    fun getBarcode() = barcode

    fun getExtra() = extra

    fun getModel() = model

    fun getNotes() = notes

    /**
     * Returns serialNumberRaw, the value last passed to setManufacturer.
     */
    fun getManufacturer() = serialNumberRaw

    fun getDescription() = description

    fun getSiteName() = siteName

    fun getLocalId() = localId

    fun getImageUrl() = imageUrl

    fun getAssetNumber() = assetNumber

    fun getPurchaseCost() = purchaseCost

    fun getLocation() = location

    fun getCurrentValue() = currentValue

    fun getTag() = tag

    fun getCategory() = category

    fun getModifiedTime() = modifiedTime

    fun getName() = name

    fun getSerialNumber() = serialNumber

    /**
     * Returns the manufacturer field, the value last passed to setManufacturerName.
     */
    fun getManufacturerName() = manufacturer

    fun getModelNumber() = modelNumber

    fun getThumbnail() = thumbnail

    fun getPhotoUrl() = photoUrl

    fun getSiteId() = siteId

    fun getConnectivity() = connectivity

    fun getOwnerName() = ownerName


    fun setCode(code: String?) {
        this.code = code
    }

    fun setBarcode(barcode: BarcodeFormat?) {
        this.barcode = barcode
    }

    fun setExtra(extra: String?) {
        this.extra = extra
    }

    fun setModel(model: String?) {
        this.model = model
    }

    fun setNotes(notes: String?) {
        this.notes = notes
    }

    /**
     * Writes serialNumberRaw, so getManufacturer returns it.
     */
    fun setManufacturer(manufacturer: String?) {
        serialNumberRaw = manufacturer
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setSiteName(siteName: String?) {
        this.siteName = siteName
    }

    fun setLocalId(localId: Long?) {
        this.localId = localId
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    fun setAssetNumber(assetNumber: String?) {
        this.assetNumber = assetNumber
    }

    fun setPurchaseCost(cost: Double?) {
        purchaseCost = cost
    }

    fun setLocation(location: String?) {
        this.location = location
    }

    fun setCurrentValue(value: Double?) {
        currentValue = value
    }

    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun setCategory(category: String?) {
        this.category = category
    }

    fun setModifiedTime(modifiedTime: Long) {
        this.modifiedTime = modifiedTime
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setSerialNumber(serialNumber: String?) {
        this.serialNumber = serialNumber
    }

    /**
     * Writes the manufacturer field, so getManufacturerName returns it.
     */
    fun setManufacturerName(manufacturerName: String?) {
        manufacturer = manufacturerName
    }

    fun setModelNumber(modelNumber: String?) {
        this.modelNumber = modelNumber
    }

    fun setThumbnail(thumbnail: String?) {
        this.thumbnail = thumbnail
    }

    fun setPhotoUrl(photoUrl: String?) {
        this.photoUrl = photoUrl
    }

    fun setSiteId(siteId: String?) {
        this.siteId = siteId
    }

    /**
     * Takes a non-null AssetStatus, so connectivity never becomes null.
     */
    fun setConnectivity(connectivity: AssetStatus) {
        this.connectivity = connectivity
    }

    fun setOwnerName(ownerName: String?) {
        this.ownerName = ownerName
    }

    fun setOwnerId(ownerId: String?) {
        this.ownerId = ownerId
    }

    fun setParentAssetId(parentAssetId: Long?) {
        this.parentAssetId = parentAssetId
    }

    fun setSyncRef(syncRef: String?) {
        this.syncRef = syncRef
    }

    /**
     * Non-null, so the sync state can be changed but never cleared.
     */
    fun setSyncState(syncState: SyncState) {
        this.syncState = syncState
    }

    fun setSyncUpdated(syncUpdated: Long) {
        this.syncUpdated = syncUpdated
    }

    fun setExternalId(externalId: String?) {
        this.externalId = externalId
    }

    fun setViewWeight(viewWeight: Long) {
        this.viewWeight = viewWeight
    }

    fun setCount(count: Int) {
        this.count = count
    }

}
