/*
 * Converts AssetDto objects to and from JSON objects with Moshi, using one JSON key per
 * constructor property. fromJson reads keys in any order and matches each against a fixed option
 * table. The match index picks both the property and one bit of a 32-bit mask, and reading that
 * key clears the bit. When every key was present the object is built directly; otherwise a cached
 * reflective constructor receives the mask so that absent properties take their defaults. toJson
 * writes the same keys in table order through the same delegate adapters, so the option table, the
 * when branches, the bit values and both constructor argument lists must all keep one order.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.internal.Util as JsonUtil

import com.google.zxing.BarcodeFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import fiix.tech.network.model.dto.types.AssetStateDto
import fiix.tech.network.model.dto.types.AssetTypeDto

import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved once from the given Moshi when the adapter is built, then reused
 * for every read and write.
 */
class AssetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AssetDto>() {

    /**
     * selectName returns a name's position here, and that position is both the when branch and the
     * bit 1 shl index, e.g. "siteId" is index 5 and bit 32. Several JSON names differ from their
     * properties: avatarUrl feeds imageUrl, scanCode feeds scancode, unspscCode feeds unspcCode,
     * type feeds assetType, updated feeds syncUpdated, id feeds remoteId and ordinal feeds
     * viewOrdinal.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "name",
        "description",
        "location",
        "avatarUrl",
        "siteId",
        "categoryId",
        "categoryLabel",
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
        "updated",
        "id",
        "ordinal"
    )

    /**
     * Shared by every nullable String property, not only code; the trailing name is just the label
     * Moshi reports if the lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code"
        )

    /**
     * Declared non-nullable, so fromJson turns a JSON null for state into an error instead of
     * storing it.
     */
    private val assetStateDtoAdapter: JsonAdapter<AssetStateDto> =
        moshi.adapter(AssetStateDto::class.java, emptySet(), "state")

    /**
     * Uses the boxed Long type so the delegate can yield null for stateTimestamp rather than a
     * primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "stateTimestamp")

    /**
     * Shared by latitude and longitude.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    private val nullableBarcodeFormatAdapter: JsonAdapter<BarcodeFormat?> =
        moshi.adapter(BarcodeFormat::class.java, emptySet(), "barcodeFormat")

    private val nullableAssetTypeDtoAdapter: JsonAdapter<AssetTypeDto?> =
        moshi.adapter(AssetTypeDto::class.java, emptySet(), "assetType")

    /**
     * Built from a parameterized List type so that each element is read and written by the
     * MeterDto adapter.
     */
    private val nullableListOfMeterDtoAdapter: JsonAdapter<List<MeterDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MeterDto::class.java
            ), emptySet(), "meters"
        )

    /**
     * Primitive long adapter shared by syncUpdated and viewOrdinal.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "syncUpdated")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "remoteId")

    /**
     * Holds the defaults-aware constructor after its first reflective lookup, so later reads with
     * missing keys skip getDeclaredConstructor; volatile so a value cached on one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<AssetDto>? = null

    /**
     * Reads one JSON object and returns a new AssetDto. An unknown key is ignored, while an
     * explicit null for state, updated, id or ordinal raises the error built by unexpectedNull,
     * which names both the property and its JSON key.
     */
    override fun fromJson(reader: JsonReader): AssetDto {
        // Locals start as null or 0 placeholders; the mask decides whether these placeholders or
        // the class defaults end up in the result.
        var code: String? = null
        var name: String? = null
        var description: String? = null
        var location: String? = null
        var imageUrl: String? = null
        var siteId: String? = null
        var categoryId: String? = null
        var categoryLabel: String? = null
        var state: AssetStateDto? = null
        var stateTimestamp: Long? = null
        var stateReasonId: String? = null
        var stateReasonLabel: String? = null
        var make: String? = null
        var model: String? = null
        var serialNumber: String? = null
        var parentId: String? = null
        var parentCode: String? = null
        var parentName: String? = null
        var geohash: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var barcode: String? = null
        var barcodeFormat: BarcodeFormat? = null
        var barcodeUrl: String? = null
        var scancode: String? = null
        var inventoryCode: String? = null
        var unspcCode: String? = null
        var assetType: AssetTypeDto? = null
        var meters: List<MeterDto>? = null
        // If "updated" never appears, this 0 is still passed, but bit 29 stays set so the
        // constructor uses the property's default instead.
        var syncUpdated: Long = 0L
        var remoteId: String? = null
        var viewOrdinal: Long = 0L

        var mask0 = 0
        // inv of 0 is -1, which sets all 32 bits, one per property, meaning "not yet read".
        mask0 = mask0.inv()

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options, otherwise the name's index.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their whole value, including nested
                    // objects or arrays, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // Each branch clears only its own bit. A JSON null still counts as present, so
                    // code becomes null rather than its default; if a key repeats, the later value
                    // wins.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 2.inv()
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 4.inv()
                }

                3 -> {
                    location = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 8.inv()
                }

                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 16.inv()
                }

                5 -> {
                    siteId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 32.inv()
                }

                6 -> {
                    categoryId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 64.inv()
                }

                7 -> {
                    categoryLabel = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 128.inv()
                }

                8 -> {
                    // A null from the delegate throws immediately, so a cleared bit 8 always means
                    // state holds a non-null value.
                    state = assetStateDtoAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "state", "state", reader
                    ); mask0 = mask0 and 256.inv()
                }

                9 -> {
                    stateTimestamp = nullableLongAdapter.fromJson(reader); mask0 =
                        mask0 and 512.inv()
                }

                10 -> {
                    stateReasonId = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 1024.inv()
                }

                11 -> {
                    stateReasonLabel = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 2048.inv()
                }

                12 -> {
                    make = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    model = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    serialNumber = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 16384.inv()
                }

                15 -> {
                    // Bits from 15 up are cleared with negative literals: -32769 is the inverse of
                    // 32768, i.e. every bit set except bit 15.
                    parentId = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and -32769
                } // 0xFFFF7FFF
                16 -> {
                    parentCode = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and -65537
                } // 0xFFFEFFFF
                17 -> {
                    parentName = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and -131073
                } // 0xFFFDFFFF
                18 -> {
                    geohash = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and -262145
                } // 0xFFFBFFFF
                19 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader); mask0 =
                        mask0 and -524289
                } // 0xFFF7FFFF
                20 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader); mask0 =
                        mask0 and -1048577
                } // 0xFFEFFFFF
                21 -> {
                    barcode = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and -2097153
                } // 0xFFDFFFFF
                22 -> {
                    barcodeFormat = nullableBarcodeFormatAdapter.fromJson(reader); mask0 =
                        mask0 and -4194305
                } // 0xFFBFFFFF
                23 -> {
                    barcodeUrl = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and -8388609
                } // 0xFF7FFFFF
                24 -> {
                    scancode = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and -16777217
                } // 0xFEFFFFFF
                25 -> {
                    inventoryCode = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and -33554433
                } // 0xFDFFFFFF
                26 -> {
                    unspcCode = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and -67108865
                } // 0xFBFFFFFF
                27 -> {
                    assetType = nullableAssetTypeDtoAdapter.fromJson(reader); mask0 =
                        mask0 and -134217729
                } // 0xF7FFFFFF
                28 -> {
                    meters = nullableListOfMeterDtoAdapter.fromJson(reader); mask0 =
                        mask0 and -268435457
                } // 0xEFFFFFFF
                29 -> {
                    // JSON key "updated" fills syncUpdated and clears bit 29 (536870912).
                    syncUpdated = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "syncUpdated", "updated", reader
                    ); mask0 =
                        mask0 and -536870913
                } // 0xDFFFFFFF
                30 -> {
                    // JSON key "id" fills remoteId; a null here throws, so a cleared bit 30 means
                    // remoteId is non-null.
                    remoteId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "remoteId", "id", reader
                    ); mask0 =
                        mask0 and -1073741825
                } // 0xBFFFFFFF
                31 -> {
                    // Index 31 is the sign bit; ANDing with Integer.MAX_VALUE clears only that
                    // bit.
                    viewOrdinal = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "viewOrdinal", "ordinal", reader
                    ); mask0 =
                        mask0 and Integer.MAX_VALUE
                } // 0x7FFFFFFF
            }
        }
        // Must follow the loop so that the reader consumes the closing brace before the object is
        // built.
        reader.endObject()

        // Zero only when all 32 keys were read. A payload lacking just "meters" leaves 0x10000000
        // (268435456), which takes the reflective branch instead.
        if (mask0 == 0) {
            // The casts hold here: with bits 8 and 30 cleared, the null checks above guarantee
            // that state and remoteId are non-null.
            return AssetDto(
                code,
                name,
                description,
                location,
                imageUrl,
                siteId,
                categoryId,
                categoryLabel,
                state as AssetStateDto,
                stateTimestamp,
                stateReasonId,
                stateReasonLabel,
                make,
                model,
                serialNumber,
                parentId,
                parentCode,
                parentName,
                geohash,
                latitude,
                longitude,
                barcode,
                barcodeFormat,
                barcodeUrl,
                scancode,
                inventoryCode,
                unspcCode,
                assetType,
                meters,
                syncUpdated,
                remoteId as String,
                viewOrdinal
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies defaults per mask bit
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: (AssetDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                AssetStateDto::class.java,
                java.lang.Long::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Double::class.java,
                java.lang.Double::class.java,
                String::class.java,
                BarcodeFormat::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                AssetTypeDto::class.java,
                List::class.java,
                java.lang.Long.TYPE,
                String::class.java,
                java.lang.Long.TYPE,
                java.lang.Integer.TYPE,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { constructorRef = this })

            // Arguments follow the looked-up signature: 32 property values, then the mask, then
            // null for the marker parameter. Nullable Long and Double properties use boxed classes
            // while syncUpdated and viewOrdinal use primitive long. For the payload missing only
            // "meters", mask 268435456 makes meters take its default while every other argument is
            // used as read.
            return localConstructor.newInstance(
                code,
                name,
                description,
                location,
                imageUrl,
                siteId,
                categoryId,
                categoryLabel,
                state,
                stateTimestamp,
                stateReasonId,
                stateReasonLabel,
                make,
                model,
                serialNumber,
                parentId,
                parentCode,
                parentName,
                geohash,
                latitude,
                longitude,
                barcode,
                barcodeFormat,
                barcodeUrl,
                scancode,
                inventoryCode,
                unspcCode,
                assetType,
                meters,
                syncUpdated,
                remoteId,
                viewOrdinal,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as the option table, so a
     * written object reads back through fromJson with all keys matched.
     */
    override fun toJson(writer: JsonWriter, value: AssetDto?) {
        // A null AssetDto is rejected outright; null is only written when this adapter is wrapped
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Null property values go through JsonWriter's null handling, which leaves those keys out
        // unless the writer has serializeNulls enabled.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("avatarUrl")
        // imageUrl is written under "avatarUrl", matching the name fromJson reads it from.
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("siteId")
        nullableStringAdapter.toJson(writer, value.siteId)
        writer.name("categoryId")
        nullableStringAdapter.toJson(writer, value.categoryId)
        writer.name("categoryLabel"); nullableStringAdapter.toJson(writer, value.categoryLabel)
        // state is non-null in AssetDto, so this delegate never receives a null.
        writer.name("state"); assetStateDtoAdapter.toJson(writer, value.state)
        writer.name("stateTimestamp"); nullableLongAdapter.toJson(writer, value.stateTimestamp)
        writer.name("stateReasonId"); nullableStringAdapter.toJson(writer, value.stateReasonId)
        writer.name("stateReasonLabel"); nullableStringAdapter.toJson(writer, value.stateReasonLabel)
        writer.name("make"); nullableStringAdapter.toJson(writer, value.make)
        writer.name("model"); nullableStringAdapter.toJson(writer, value.model)
        writer.name("serialNumber"); nullableStringAdapter.toJson(writer, value.serialNumber)
        writer.name("parentId"); nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("parentCode"); nullableStringAdapter.toJson(writer, value.parentCode)
        writer.name("parentName"); nullableStringAdapter.toJson(writer, value.parentName)
        writer.name("geohash"); nullableStringAdapter.toJson(writer, value.geohash)
        writer.name("latitude"); nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude"); nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("barcode"); nullableStringAdapter.toJson(writer, value.barcode)
        writer.name("barcodeFormat"); nullableBarcodeFormatAdapter.toJson(writer, value.barcodeFormat)
        writer.name("barcodeUrl"); nullableStringAdapter.toJson(writer, value.barcodeUrl)
        writer.name("scanCode"); nullableStringAdapter.toJson(writer, value.scancode)
        writer.name("inventoryCode"); nullableStringAdapter.toJson(writer, value.inventoryCode)
        writer.name("unspscCode"); nullableStringAdapter.toJson(writer, value.unspcCode)
        // assetType goes out under the key "type", index 27 of the option table.
        writer.name("type"); nullableAssetTypeDtoAdapter.toJson(writer, value.assetType)
        writer.name("meters"); nullableListOfMeterDtoAdapter.toJson(writer, value.meters)
        // Primitive longs are always written as numbers, so "updated" and "ordinal" never drop out
        // of the output.
        writer.name("updated"); longAdapter.toJson(writer, value.syncUpdated)
        writer.name("id"); stringAdapter.toJson(writer, value.remoteId)
        writer.name("ordinal"); longAdapter.toJson(writer, value.viewOrdinal)
        writer.endObject()
    }

    /**
     * Fixed label naming the target class, shown when the adapter is logged or printed.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(AssetDto)"
}
