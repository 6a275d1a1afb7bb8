/*
 * Converts FiixAsset objects to and from JSON objects with Moshi. Each known key is read by its
 * position in a fixed name list, and the same keys are written back in the same order. Adapters
 * for strings, numbers, enums, barcode formats and meter lists are fetched from the Moshi instance
 * once, at construction, and each is shared by every key of that type. fromJson collects values
 * into locals and only then builds a fresh FiixAsset, so keys missing from the input keep the
 * entity's own defaults. Several JSON keys map to differently named properties, such as avatarUrl
 * to imageUrl and id to remoteId.
 */
package fiix.storage.asset

import com.squareup.moshi.internal.Util as JsonUtil
import app.asset.dao.AssetStatus
import app.asset.dao.AssetType
import com.google.zxing.BarcodeFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fiix.storage.asset.model.network.Meter

/**
 * The constructor asks Moshi for adapters for AssetStatus, AssetType, BarcodeFormat and a List of
 * Meter, so the Moshi instance must be able to supply all of them or construction fails.
 */
class FiixAssetJsonAdapter(moshi: Moshi) : JsonAdapter<FiixAsset>() {
    /**
     * The index of each name here is the case number that fromJson branches on, with code at 0 and
     * ordinal at 33. Inserting, removing or reordering a name without renumbering the when
     * branches sends values into the wrong properties without any error.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "name",
            "description",
            "location",
            "avatarUrl",
            "siteId",
            "categoryId",
            "categoryLabel",
            "workorderCount",
            "state",
            "stateTimestamp",
            "stateReasonId",
            "stateReasonLabel",
            "make",
            "model",
            "serialNumber",
            "parentId",
            "parentCode",
            "parentName",
            "geohash",
            "latitude",
            "longitude",
            "barcode",
            "barcodeFormat",
            "barcodeUrl",
            "scanCode",
            "inventoryCode",
            "unspscCode",
            "type",
            "meters",
            "subAssetCount",
            "updated",
            "id",
            "ordinal"
        )
    /**
     * One nullable string adapter reads and writes every string-valued key, from code through
     * unspscCode, and also backs nothing else.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )
    /**
     * Shared by workorderCount and subAssetCount; fromJson treats a null result as an error for
     * both keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "workorderCount"
    )
    /**
     * A JSON null for state throws in fromJson rather than clearing the entity's state.
     */
    private val stateAdapter: JsonAdapter<AssetStatus> =
        moshi.adapter(AssetStatus::class.java, emptySet(), "state")
    /**
     * Requested as the boxed Long so that stateTimestamp can be null on both read and write.
     */
    private val stateTimestampAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "stateTimestamp"
    )
    /**
     * Reused for longitude as well as latitude, since both are nullable doubles.
     */
    private val latitudeAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "latitude"
    )
    private val barcodeFormatAdapter: JsonAdapter<BarcodeFormat?> =
        moshi.adapter(BarcodeFormat::class.java, emptySet(), "barcodeFormat")
    /**
     * Reads and writes the JSON key type, which is stored on the entity as assetType.
     */
    private val typeAdapter: JsonAdapter<AssetType> =
        moshi.adapter(AssetType::class.java, emptySet(), "assetType")
    /**
     * Builds the parameterized type List<Meter> so Moshi returns a collection adapter that handles
     * each element as a Meter.
     */
    private val metersAdapter: JsonAdapter<List<Meter>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Meter::class.java), emptySet(), "meters")

    /**
     * Serves both updated (syncUpdated) and ordinal (viewOrdinal), so both are read and written as
     * Long values; fromJson turns a null from it into an exception.
     */
    private val syncUpdatedAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "syncUpdated")

    /**
     * Reads the JSON key id into remoteId. Unlike the other string keys, a null id is rejected in
     * fromJson.
     */
    private val remoteIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "remoteId")

    /**
     * Reads one JSON object and returns a new FiixAsset. Each nullable key has a value local plus
     * a Set flag, so an explicit JSON null can be told apart from an absent key. For example,
     * {"name": null} sets nameSet and writes null into name, while {} leaves name at whatever
     * FiixAsset() starts it as. Non-nullable keys need no flag, because a null local can only mean
     * the key was absent.
     */
    override fun fromJson(reader: JsonReader): FiixAsset {
        reader.beginObject()
        var code: String? = null
        var codeSet = false
        var name: String? = null
        var nameSet = false
        var description: String? = null
        var descriptionSet = false
        var location: String? = null
        var locationSet = false
        var avatarUrl: String? = null
        var avatarUrlSet = false
        var siteId: String? = null
        var siteIdSet = false
        var categoryId: String? = null
        var categoryIdSet = false
        var categoryLabel: String? = null
        var categoryLabelSet = false
        var workorderCount: Int? = null
        var state: AssetStatus? = null
        var stateTimestamp: Long? = null
        var stateTimestampSet = false
        var stateReasonId: String? = null
        var stateReasonIdSet = false
        var stateReasonLabel: String? = null
        var stateReasonLabelSet = false
        var make: String? = null
        var makeSet = false
        var model: String? = null
        var modelSet = false
        var serialNumber: String? = null
        var serialNumberSet = false
        var parentId: String? = null
        var parentIdSet = false
        var parentCode: String? = null
        var parentCodeSet = false
        var parentName: String? = null
        var parentNameSet = false
        var geohash: String? = null
        var geohashSet = false
        var latitude: Double? = null
        var latitudeSet = false
        var longitude: Double? = null
        var longitudeSet = false
        var barcode: String? = null
        var barcodeSet = false
        var barcodeFormat: BarcodeFormat? = null
        var barcodeFormatSet = false
        var barcodeUrl: String? = null
        var barcodeUrlSet = false
        var scanCode: String? = null
        var scanCodeSet = false
        var inventoryCode: String? = null
        var inventoryCodeSet = false
        var unspscCode: String? = null
        var unspscCodeSet = false
        var type: AssetType? = null
        var typeSet = false
        var meters: List<Meter>? = null
        var metersSet = false
        var subAssetCount: Int? = null
        var updated: Long? = null
        var id: String? = null
        var ordinal: Long? = null

        // Keys may arrive in any order. If a key repeats, the later value replaces the earlier
        // one, because each branch simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    codeSet = true
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    nameSet = true
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                3 -> {
                    location = stringAdapter.fromJson(reader)
                    locationSet = true
                }
                4 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    avatarUrlSet = true
                }
                5 -> {
                    siteId = stringAdapter.fromJson(reader)
                    siteIdSet = true
                }
                6 -> {
                    categoryId = stringAdapter.fromJson(reader)
                    categoryIdSet = true
                }
                7 -> {
                    categoryLabel = stringAdapter.fromJson(reader)
                    categoryLabelSet = true
                }
                // workorderCount, state, subAssetCount, updated, id and ordinal reject JSON null.
                // unexpectedNull builds an exception naming both the property and the JSON key,
                // and it is thrown mid-object, so no FiixAsset is returned.
                8 -> workorderCount = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("workorderCount", "workorderCount", reader)
                9 -> state = stateAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("state", "state", reader)
                10 -> {
                    stateTimestamp = stateTimestampAdapter.fromJson(reader)
                    stateTimestampSet = true
                }
                11 -> {
                    stateReasonId = stringAdapter.fromJson(reader)
                    stateReasonIdSet = true
                }
                12 -> {
                    stateReasonLabel = stringAdapter.fromJson(reader)
                    stateReasonLabelSet = true
                }
                13 -> {
                    make = stringAdapter.fromJson(reader)
                    makeSet = true
                }
                14 -> {
                    model = stringAdapter.fromJson(reader)
                    modelSet = true
                }
                15 -> {
                    serialNumber = stringAdapter.fromJson(reader)
                    serialNumberSet = true
                }
                16 -> {
                    parentId = stringAdapter.fromJson(reader)
                    parentIdSet = true
                }
                17 -> {
                    parentCode = stringAdapter.fromJson(reader)
                    parentCodeSet = true
                }
                18 -> {
                    parentName = stringAdapter.fromJson(reader)
                    parentNameSet = true
                }
                19 -> {
                    geohash = stringAdapter.fromJson(reader)
                    geohashSet = true
                }
                20 -> {
                    latitude = latitudeAdapter.fromJson(reader)
                    latitudeSet = true
                }
                21 -> {
                    longitude = latitudeAdapter.fromJson(reader)
                    longitudeSet = true
                }
                22 -> {
                    barcode = stringAdapter.fromJson(reader)
                    barcodeSet = true
                }
                23 -> {
                    barcodeFormat = barcodeFormatAdapter.fromJson(reader)
                    barcodeFormatSet = true
                }
                24 -> {
                    barcodeUrl = stringAdapter.fromJson(reader)
                    barcodeUrlSet = true
                }
                25 -> {
                    scanCode = stringAdapter.fromJson(reader)
                    scanCodeSet = true
                }
                26 -> {
                    inventoryCode = stringAdapter.fromJson(reader)
                    inventoryCodeSet = true
                }
                27 -> {
                    unspscCode = stringAdapter.fromJson(reader)
                    unspscCodeSet = true
                }
                28 -> {
                    type = typeAdapter.fromJson(reader)
                    typeSet = true
                }
                29 -> {
                    meters = metersAdapter.fromJson(reader)
                    metersSet = true
                }
                // Reuses intAdapter, so a bad subAssetCount fails the same way a bad
                // workorderCount does.
                30 -> subAssetCount = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("subAssetCount", "subAssetCount", reader)
                31 -> updated = syncUpdatedAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
                32 -> id = remoteIdAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                33 -> ordinal = syncUpdatedAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
                -1 -> {
                    // selectName returns -1 for a name outside options without consuming it. The
                    // name is skipped first, then its whole value, including any nested object or
                    // array, so unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run after the loop so the reader is left just past this object for any enclosing
        // adapter.
        reader.endObject()

        // Values are copied onto a newly constructed entity only after the whole object has been
        // read. Flagged fields are assigned even when null. For the non-null fields, the elvis
        // keeps the constructor value when the key was missing; for example, no workorderCount key
        // leaves this.workorderCount unchanged.
        return FiixAsset().apply {
            if (codeSet) this.code = code
            if (nameSet) this.name = name
            if (descriptionSet) this.description = description
            if (locationSet) this.location = location
            // JSON avatarUrl is stored as imageUrl. Likewise, scanCode, unspscCode and type land
            // in scancode, unspcCode and assetType below.
            if (avatarUrlSet) this.imageUrl = avatarUrl
            if (siteIdSet) this.siteId = siteId
            if (categoryIdSet) this.categoryId = categoryId
            if (categoryLabelSet) this.categoryLabel = categoryLabel
            this.workorderCount = workorderCount ?: this.workorderCount
            this.state = state ?: this.state
            if (stateTimestampSet) this.stateTimestamp = stateTimestamp
            if (stateReasonIdSet) this.stateReasonId = stateReasonId
            if (stateReasonLabelSet) this.stateReasonLabel = stateReasonLabel
            if (makeSet) this.make = make
            if (modelSet) this.model = model
            if (serialNumberSet) this.serialNumber = serialNumber
            if (parentIdSet) this.parentId = parentId
            if (parentCodeSet) this.parentCode = parentCode
            if (parentNameSet) this.parentName = parentName
            if (geohashSet) this.geohash = geohash
            if (latitudeSet) this.latitude = latitude
            if (longitudeSet) this.longitude = longitude
            if (barcodeSet) this.barcode = barcode
            if (barcodeFormatSet) this.barcodeFormat = barcodeFormat
            if (barcodeUrlSet) this.barcodeUrl = barcodeUrl
            if (scanCodeSet) this.scancode = scanCode
            if (inventoryCodeSet) this.inventoryCode = inventoryCode
            if (unspscCodeSet) this.unspcCode = unspscCode
            if (typeSet) this.assetType = type
            if (metersSet) this.meters = meters
            this.subAssetCount = subAssetCount ?: this.subAssetCount
            // updated, id and ordinal fill syncUpdated, remoteId and viewOrdinal, keeping the
            // current value when the key was absent.
            this.syncUpdated = updated ?: this.syncUpdated
            this.remoteId = id ?: this.remoteId
            this.viewOrdinal = ordinal ?: this.viewOrdinal
        }
    }

    /**
     * Writes all 34 keys in the same order and under the same names as options, so output read
     * back by fromJson restores the same properties, renamed ones included. A null value throws
     * instead of writing JSON null; callers that need null support must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FiixAsset?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Inside with(writer), both name() and the this passed to each adapter refer to the
        // writer. Each name call must be followed by exactly one value write, or the object
        // becomes malformed.
        with(writer) {
            name("code")
            stringAdapter.toJson(this, value.code)
            name("name")
            stringAdapter.toJson(this, value.name)
            name("description")
            stringAdapter.toJson(this, value.description)
            name("location")
            stringAdapter.toJson(this, value.location)
            name("avatarUrl")
            stringAdapter.toJson(this, value.imageUrl)
            name("siteId")
            stringAdapter.toJson(this, value.siteId)
            name("categoryId")
            stringAdapter.toJson(this, value.categoryId)
            name("categoryLabel")
            stringAdapter.toJson(this, value.categoryLabel)
            name("workorderCount")
            intAdapter.toJson(this, value.workorderCount)
            name("state")
            stateAdapter.toJson(this, value.state)
            name("stateTimestamp")
            stateTimestampAdapter.toJson(this, value.stateTimestamp)
            name("stateReasonId")
            stringAdapter.toJson(this, value.stateReasonId)
            name("stateReasonLabel")
            stringAdapter.toJson(this, value.stateReasonLabel)
            name("make")
            stringAdapter.toJson(this, value.make)
            name("model")
            stringAdapter.toJson(this, value.model)
            name("serialNumber")
            stringAdapter.toJson(this, value.serialNumber)
            name("parentId")
            stringAdapter.toJson(this, value.parentId)
            name("parentCode")
            stringAdapter.toJson(this, value.parentCode)
            name("parentName")
            stringAdapter.toJson(this, value.parentName)
            name("geohash")
            stringAdapter.toJson(this, value.geohash)
            name("latitude")
            latitudeAdapter.toJson(this, value.latitude)
            name("longitude")
            latitudeAdapter.toJson(this, value.longitude)
            name("barcode")
            stringAdapter.toJson(this, value.barcode)
            name("barcodeFormat")
            barcodeFormatAdapter.toJson(this, value.barcodeFormat)
            name("barcodeUrl")
            stringAdapter.toJson(this, value.barcodeUrl)
            name("scanCode")
            stringAdapter.toJson(this, value.scancode)
            name("inventoryCode")
            stringAdapter.toJson(this, value.inventoryCode)
            name("unspscCode")
            stringAdapter.toJson(this, value.unspcCode)
            name("type")
            typeAdapter.toJson(this, value.assetType)
            name("meters")
            metersAdapter.toJson(this, value.meters)
            name("subAssetCount")
            intAdapter.toJson(this, value.subAssetCount)
            name("updated")
            // ordinal below is written with the same Long adapter as updated, matching how
            // fromJson reads both keys.
            syncUpdatedAdapter.toJson(this, value.syncUpdated)
            name("id")
            remoteIdAdapter.toJson(this, value.remoteId)
            name("ordinal")
            syncUpdatedAdapter.toJson(this, value.viewOrdinal)
        }
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(FiixAsset)". The builder capacity of 31 equals that text's
     * length: 21 + 9 + 1 characters.
     */
    override fun toString(): String =
        StringBuilder(31).append("GeneratedJsonAdapter(").append("FiixAsset").append(')').toString()
}
