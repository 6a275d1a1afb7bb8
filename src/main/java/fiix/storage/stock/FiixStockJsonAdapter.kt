/*
 * Converts FiixStock to and from a JSON object, key by key, using element adapters that the
 * constructor resolves once from the given Moshi. fromJson matches each key against options by
 * index and reads it with the adapter for its type. Only after the whole object is consumed does
 * it build a FiixStock and copy over what was read, leaving constructor defaults for absent keys.
 * toJson writes the same keys in the same order, so its output reads back through fromJson.
 * imageUrl takes part in neither direction.
 */
package fiix.storage.stock

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("DEPRECATION")
class FiixStockJsonAdapter internal constructor(moshi: Moshi) : JsonAdapter<FiixStock>() {
    /**
     * A key's position in this list is the number selectName returns and the branch chosen in
     * fromJson, so 0 is siteId and 29 is ordinal. Inserting or reordering a key shifts every later
     * branch. The keys partName, locationName, updated, id and ordinal land on properties with
     * other names: partLabel, locationLabel, syncUpdated, remoteId and viewOrdinal.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("siteId", "partId", "partName", "partCode", "scanCode", "quantityOnHand", "transientQoH", "quantityMinimum", "quantityUnitsSymbol", "quantityUnitsId", "locationId", "locationName", "locationCode", "aisle", "row", "bin", "geohash", "latitude", "longitude", "hasMultipleFacilities", "inventoryCode", "description", "barcodeUrl", "barcode", "make", "model", "lastPrice", "updated", "id", "ordinal")

    /**
     * Shared by siteId, partId, locationId and the id key, all of which fromJson refuses to accept
     * as null.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "siteId")

    /**
     * Used for every optional text property; it passes a JSON null through as Kotlin null instead
     * of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "partLabel")

    /**
     * Primitive double adapter for quantityOnHand, quantityMinimum and lastPrice. These properties
     * cannot hold null, so fromJson treats a null as an error.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
                    "quantityOnHand")

    /**
     * Asking for the boxed Double type gives an adapter that accepts null, used for transientQoH,
     * latitude and longitude.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(),
                    "transientQoH")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
                    "hasMultipleFacilities")

    /**
     * Serves both Long keys, updated and ordinal.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
                    "syncUpdated")

    /**
     * Requires the reader to be at the start of an object, since beginObject throws otherwise. No
     * key is required: a missing siteId, for example, leaves the empty string from FiixStock's
     * constructor. A JSON null for a non-null property throws a JsonDataException naming both the
     * property and the JSON key. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): FiixStock {
        reader.beginObject()
        // Values are parsed into locals first and copied onto a fresh FiixStock after endObject,
        // so a failure partway through produces no entity at all.
        var siteId: String? = null
        var partId: String? = null
        var partLabel: String? = null
        var partCode: String? = null
        var scanCode: String? = null
        var quantityOnHand: Double? = null
        var transientQoH: Double? = null
        var quantityMinimum: Double? = null
        var quantityUnitsSymbol: String? = null
        var quantityUnitsId: String? = null
        var locationId: String? = null
        var locationName: String? = null
        var locationCode: String? = null
        var aisle: String? = null
        var row: String? = null
        var bin: String? = null
        var geohash: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var hasMultipleFacilities: Boolean? = null
        var inventoryCode: String? = null
        var description: String? = null
        var barcodeUrl: String? = null
        var barcode: String? = null
        var make: String? = null
        var model: String? = null
        var lastPrice: Double? = null
        var syncUpdated: Long? = null
        var remoteId: String? = null
        var viewOrdinal: Long? = null
        // Only nullable properties get a _set flag. For them null is a legal value, so the local
        // alone cannot tell a key sent as null from a missing key. For {"aisle": null} the flag
        // becomes true and aisle ends up null; with no aisle key the constructor's value stays.
        // Non-null properties need no flag because their locals can only be null when the key
        // never appeared.
        var partLabel_set = false
        var partCode_set = false
        var scanCode_set = false
        var transientQoH_set = false
        var quantityUnitsSymbol_set = false
        var quantityUnitsId_set = false
        var locationName_set = false
        var locationCode_set = false
        var aisle_set = false
        var row_set = false
        var bin_set = false
        var geohash_set = false
        var latitude_set = false
        var longitude_set = false
        var inventoryCode_set = false
        var description_set = false
        var barcodeUrl_set = false
        var barcode_set = false
        var make_set = false
        var model_set = false
        // Each pass consumes one name/value pair until the object's closing brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    siteId = stringAdapter.fromJson(reader)
                    if (siteId == null) {
                        // unexpectedNull returns the exception rather than throwing it, hence the
                        // throw. Its first argument is the Kotlin property name and its second the
                        // JSON key; they differ for updated, id and ordinal.
                        throw unexpectedNull(
                                "siteId",
                                "siteId",
                                reader
                        )
                    }
                }
                1 -> {
                    partId = stringAdapter.fromJson(reader)
                    if (partId == null) {
                        throw unexpectedNull("partId", "partId", reader)
                    }
                }
                2 -> {
                    partLabel = nullableStringAdapter.fromJson(reader)
                    partLabel_set = true
                }
                3 -> {
                    partCode = nullableStringAdapter.fromJson(reader)
                    partCode_set = true
                }
                4 -> {
                    scanCode = nullableStringAdapter.fromJson(reader)
                    scanCode_set = true
                }
                5 -> {
                    quantityOnHand = doubleAdapter.fromJson(reader)
                    if (quantityOnHand == null) {
                        throw unexpectedNull(
                                "quantityOnHand",
                                "quantityOnHand",
                                reader
                        )
                    }
                }
                6 -> {
                    transientQoH = nullableDoubleAdapter.fromJson(reader)
                    transientQoH_set = true
                }
                7 -> {
                    quantityMinimum = doubleAdapter.fromJson(reader)
                    if (quantityMinimum == null) {
                        throw unexpectedNull(
                                "quantityMinimum",
                                "quantityMinimum",
                                reader
                        )
                    }
                }
                8 -> {
                    quantityUnitsSymbol = nullableStringAdapter.fromJson(reader)
                    quantityUnitsSymbol_set = true
                }
                9 -> {
                    quantityUnitsId = nullableStringAdapter.fromJson(reader)
                    quantityUnitsId_set = true
                }
                10 -> {
                    locationId = stringAdapter.fromJson(reader)
                    if (locationId == null) {
                        throw unexpectedNull(
                                "locationId",
                                "locationId",
                                reader
                        )
                    }
                }
                11 -> {
                    locationName = nullableStringAdapter.fromJson(reader)
                    locationName_set = true
                }
                12 -> {
                    locationCode = nullableStringAdapter.fromJson(reader)
                    locationCode_set = true
                }
                13 -> {
                    aisle = nullableStringAdapter.fromJson(reader)
                    aisle_set = true
                }
                14 -> {
                    row = nullableStringAdapter.fromJson(reader)
                    row_set = true
                }
                15 -> {
                    bin = nullableStringAdapter.fromJson(reader)
                    bin_set = true
                }
                16 -> {
                    geohash = nullableStringAdapter.fromJson(reader)
                    geohash_set = true
                }
                17 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    latitude_set = true
                }
                18 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    longitude_set = true
                }
                19 -> {
                    hasMultipleFacilities = booleanAdapter.fromJson(reader)
                    if (hasMultipleFacilities == null) {
                        throw unexpectedNull(
                                "hasMultipleFacilities",
                                "hasMultipleFacilities",
                                reader
                        )
                    }
                }
                20 -> {
                    inventoryCode = nullableStringAdapter.fromJson(reader)
                    inventoryCode_set = true
                }
                21 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    description_set = true
                }
                22 -> {
                    barcodeUrl = nullableStringAdapter.fromJson(reader)
                    barcodeUrl_set = true
                }
                23 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                    barcode_set = true
                }
                24 -> {
                    make = nullableStringAdapter.fromJson(reader)
                    make_set = true
                }
                25 -> {
                    model = nullableStringAdapter.fromJson(reader)
                    model_set = true
                }
                26 -> {
                    lastPrice = doubleAdapter.fromJson(reader)
                    if (lastPrice == null) {
                        throw unexpectedNull(
                                "lastPrice", "lastPrice", reader
                        )
                    }
                }
                27 -> {
                    syncUpdated = longAdapter.fromJson(reader)
                    if (syncUpdated == null) {
                        throw unexpectedNull(
                                "syncUpdated",
                                "updated",
                                reader
                        )
                    }
                }
                28 -> {
                    remoteId = stringAdapter.fromJson(reader)
                    if (remoteId == null) {
                        throw unexpectedNull(
                                "remoteId",
                                "id",
                                reader
                        )
                    }
                }
                29 -> {
                    viewOrdinal = longAdapter.fromJson(reader)
                    if (viewOrdinal == null) {
                        throw unexpectedNull(
                                "viewOrdinal",
                                "ordinal",
                                reader
                        )
                    }
                }
                -1 -> {
                    // -1 means the key is not in options. Both the name and its whole value,
                    // including any nested object or array, are skipped so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> { }
            }
        }
        reader.endObject()
        // Built through its constructor so every default in FiixStock serves as the fallback
        // below.
        val result = FiixStock()
        // Non-null properties fall back via ?: because a null local here can only mean the key was
        // absent; JSON nulls already threw. For example, without a quantityOnHand key the result
        // keeps 0.0.
        result.siteId = siteId ?: result.siteId
        result.partId = partId ?: result.partId
        // Nullable properties consult their flag instead, so an explicit JSON null overwrites the
        // default.
        result.partLabel = if (partLabel_set) partLabel else result.partLabel
        result.partCode = if (partCode_set) partCode else result.partCode
        result.scancode = if (scanCode_set) scanCode else result.scancode
        result.quantityOnHand = quantityOnHand ?: result.quantityOnHand
        result.transientQoH =
            if (transientQoH_set) transientQoH else result.transientQoH
        result.quantityMinimum = quantityMinimum ?: result.quantityMinimum
        result.quantityUnitsSymbol =
            if (quantityUnitsSymbol_set) quantityUnitsSymbol else result.quantityUnitsSymbol
        result.quantityUnitsId =
                if (quantityUnitsId_set) quantityUnitsId else result.quantityUnitsId
        result.locationId = locationId ?: result.locationId
        // The JSON locationName is stored in locationLabel, which FiixStock's locationName getter
        // returns.
        result.locationLabel =
                if (locationName_set) locationName else result.locationLabel
        result.locationCode =
                if (locationCode_set) locationCode else result.locationCode
        result.aisle = if (aisle_set) aisle else result.aisle
        result.row = if (row_set) row else result.row
        result.bin = if (bin_set) bin else result.bin
        result.geohash = if (geohash_set) geohash else result.geohash
        result.latitude = if (latitude_set) latitude else result.latitude
        result.longitude = if (longitude_set) longitude else result.longitude
        result.hasMultipleFacilities = hasMultipleFacilities ?: result.hasMultipleFacilities
        result.inventoryCode =
                if (inventoryCode_set) inventoryCode else result.inventoryCode
        result.description =
                if (description_set) description else result.description
        result.barcodeUrl =
                if (barcodeUrl_set) barcodeUrl else result.barcodeUrl
        result.barcode = if (barcode_set) barcode else result.barcode
        result.make = if (make_set) make else result.make
        result.model = if (model_set) model else result.model
        result.lastPrice = lastPrice ?: result.lastPrice
        // FiixStock does not declare syncUpdated, remoteId or viewOrdinal; they come from
        // BaseEntity and keep its defaults when their keys are absent.
        result.syncUpdated = syncUpdated ?: result.syncUpdated
        result.remoteId = remoteId ?: result.remoteId
        result.viewOrdinal = viewOrdinal ?: result.viewOrdinal
        return result
    }

    /**
     * Writes all 30 keys in the same order as options, each through the adapter matching the
     * property's type. Whether keys holding null appear in the output is up to the writer: with
     * serializeNulls off, Moshi's JsonWriter drops both the name and the null value.
     */
    override fun toJson(writer: JsonWriter, value_: FiixStock?) {
        // Null is rejected before beginObject, so nothing is half written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("siteId")
        stringAdapter.toJson(writer, value_.siteId)
        writer.name("partId")
        stringAdapter.toJson(writer, value_.partId)
        // partLabel goes out under partName, the key fromJson reads it from, keeping the round
        // trip intact.
        writer.name("partName")
        nullableStringAdapter.toJson(writer, value_.partLabel)
        writer.name("partCode")
        nullableStringAdapter.toJson(writer, value_.partCode)
        writer.name("scanCode")
        nullableStringAdapter.toJson(writer, value_.scancode)
        writer.name("quantityOnHand")
        doubleAdapter.toJson(writer, value_.quantityOnHand)
        writer.name("transientQoH")
        nullableDoubleAdapter.toJson(writer, value_.transientQoH)
        writer.name("quantityMinimum")
        doubleAdapter.toJson(writer, value_.quantityMinimum)
        writer.name("quantityUnitsSymbol")
        nullableStringAdapter.toJson(writer, value_.quantityUnitsSymbol)
        writer.name("quantityUnitsId")
        nullableStringAdapter.toJson(writer, value_.quantityUnitsId)
        writer.name("locationId")
        stringAdapter.toJson(writer, value_.locationId)
        writer.name("locationName")
        // locationLabel likewise goes out under locationName.
        nullableStringAdapter.toJson(writer, value_.locationLabel)
        writer.name("locationCode")
        nullableStringAdapter.toJson(writer, value_.locationCode)
        writer.name("aisle")
        nullableStringAdapter.toJson(writer, value_.aisle)
        writer.name("row")
        nullableStringAdapter.toJson(writer, value_.row)
        writer.name("bin")
        nullableStringAdapter.toJson(writer, value_.bin)
        writer.name("geohash")
        nullableStringAdapter.toJson(writer, value_.geohash)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("hasMultipleFacilities")
        booleanAdapter.toJson(writer, value_.hasMultipleFacilities)
        writer.name("inventoryCode")
        nullableStringAdapter.toJson(writer, value_.inventoryCode)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("barcodeUrl")
        nullableStringAdapter.toJson(writer, value_.barcodeUrl)
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.name("make")
        nullableStringAdapter.toJson(writer, value_.make)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("lastPrice")
        doubleAdapter.toJson(writer, value_.lastPrice)
        // The three BaseEntity properties go out under the short keys updated, id and ordinal,
        // matching options indices 27 to 29.
        writer.name("updated")
        longAdapter.toJson(writer, value_.syncUpdated)
        writer.name("id")
        stringAdapter.toJson(writer, value_.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value_.viewOrdinal)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 31 is exactly the length of the three appended pieces, 21 + 9 + 1
        // characters, so the builder never has to grow.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("FiixStock").append(')')
        }
    }
}
