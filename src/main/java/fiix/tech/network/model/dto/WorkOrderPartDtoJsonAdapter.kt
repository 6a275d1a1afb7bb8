/*
 * Converts WorkOrderPartDto to and from a JSON object through Moshi, tying each of 18 JSON keys to
 * one property. fromJson takes keys in any order and matches each against options by index. It
 * reads the value with one of five shared type adapters and clears that index's bit in an int
 * mask. When the object closes, the mask chooses the primary constructor if every key appeared, or
 * otherwise the reflective defaults constructor, which is looked up once and cached in
 * constructorRef. toJson writes all 18 properties back under the same keys, in options order.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class WorkOrderPartDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkOrderPartDto>() {
    @Volatile
    private var constructorRef: Constructor<WorkOrderPartDto>? = null

    /**
     * A key's position here is both the index selectName returns and the bit fromJson clears, so
     * index 5, consumedQuantity, clears 1 shl 5 = 0x20. Several keys differ from the property they
     * fill: workOrderId fills workorderId, partCode fills code, partName fills name, updated fills
     * syncUpdated, id fills remoteId and ordinal fills viewOrdinal. Reordering or adding keys
     * means renumbering the when branches, the mask bits and the 0x3ffff check together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "workOrderId",
        "assetId",
        "stockId",
        "partId",
        "plannedQuantity",
        "consumedQuantity",
        "deltaQuantity",
        "stockQuantity",
        "partCode",
        "partName",
        "locationId",
        "location",
        "aisle",
        "row",
        "bin",
        "updated",
        "id",
        "ordinal"
    )

    /**
     * Every nullable String property shares this adapter; the third argument names only the first
     * property that uses it and is a label for lookup errors, not a JSON key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "workorderId"
    )

    /**
     * A boxed Double, so plannedQuantity alone among the numbers can hold a JSON null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "plannedQuantity"
    )

    /**
     * A primitive double adapter shared by consumedQuantity, deltaQuantity and stockQuantity, none
     * of which may be null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "consumedQuantity"
    )

    /**
     * A primitive long adapter shared by syncUpdated and viewOrdinal.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "syncUpdated"
    )

    /**
     * A non-null String adapter, used only for remoteId under the id key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "remoteId"
    )

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. An explicit JSON
     * null for a nullable property is kept as null, while an absent key leaves that property to
     * its declared default.
     */
    override fun fromJson(reader: JsonReader): WorkOrderPartDto {
        var workorderId: String? = null
        var assetId: String? = null
        var stockId: String? = null
        var partId: String? = null
        var plannedQuantity: Double? = null
        // When this key is absent, its bit stays set and the defaults constructor applies the
        // property's declared default, so this zero never reaches the object.
        var consumedQuantity: Double = 0.0
        var deltaQuantity: Double = 0.0
        var stockQuantity: Double = 0.0
        var code: String? = null
        var name: String? = null
        var locationId: String? = null
        var location: String? = null
        var aisle: String? = null
        var row: String? = null
        var bin: String? = null
        var syncUpdated: Long = 0L
        // Nullable here, though the property is not, because it stays null until the id key
        // supplies a string.
        var remoteId: String? = null
        var viewOrdinal: Long = 0L
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Each branch stores the value and clears the bit for its index, even when the
                // value read is null.
                0 -> {
                    workorderId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    assetId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    stockId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    partId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    plannedQuantity = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                // A JSON null for a non-null property fails with Moshi's unexpected-null error,
                // which names both the property and the JSON key.
                5 -> {
                    consumedQuantity = this.doubleAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "consumedQuantity",
                            "consumedQuantity",
                            reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    deltaQuantity = this.doubleAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "deltaQuantity",
                            "deltaQuantity",
                            reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    stockQuantity = this.doubleAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "stockQuantity",
                            "stockQuantity",
                            reader
                        )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    code = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    locationId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    location = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    aisle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    row = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    bin = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    syncUpdated = this.longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "syncUpdated",
                            "updated",
                            reader
                        )
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    // Only an explicit null is rejected here; an absent id leaves bit 0x10000 set,
                    // and the defaults constructor handles it.
                    remoteId = this.stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "remoteId",
                            "id",
                            reader
                        )
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    viewOrdinal = this.longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "viewOrdinal",
                            "ordinal",
                            reader
                        )
                    mask0 = mask0 and 0x20000.inv()
                }
            }
        }
        reader.endObject()
        // ~0x3ffff has the low 18 bits clear and every higher bit set, which mask0 matches only
        // when all 18 keys were read. Only in that case is remoteId known to be non-null, which
        // the cast below needs. For example, an object without ordinal keeps bit 0x20000, so mask0
        // is ~0x1ffff and this test fails.
        if (mask0 == 0x3ffff.inv()) {
            // Every property was present, so the primary constructor can be used.
            return WorkOrderPartDto(
                workorderId,
                assetId,
                stockId,
                partId,
                plannedQuantity,
                consumedQuantity,
                deltaQuantity,
                stockQuantity,
                code,
                name,
                locationId,
                location,
                aisle,
                row,
                bin,
                syncUpdated,
                remoteId as String,
                viewOrdinal
            )
        }
        // Some properties were absent; the defaults constructor fills them in from the mask.
        val localConstructor: Constructor<WorkOrderPartDto> = this.constructorRef
            ?: WorkOrderPartDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes the 18 values, then mask0 as the set of parameters to default, then null for the
        // marker parameter. A set bit makes the constructor use that property's declared default
        // and ignore the value in that position.
        return localConstructor.newInstance(
            workorderId,
            assetId,
            stockId,
            partId,
            plannedQuantity,
            consumedQuantity,
            deltaQuantity,
            stockQuantity,
            code,
            name,
            locationId,
            location,
            aisle,
            row,
            bin,
            syncUpdated,
            remoteId,
            viewOrdinal,
            mask0,
            null
        )
    }

    /**
     * Writes each value with the same adapter fromJson uses for that property. A null nullable
     * property goes to the writer as a JSON null, and the writer's serializeNulls setting decides
     * whether its key appears at all.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: WorkOrderPartDto?
    ) {
        // Instead of writing a JSON null, this throws; wrapping the adapter with nullSafe()
        // handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workOrderId")
        this.nullableStringAdapter.toJson(writer, value_.workorderId)
        writer.name("assetId")
        this.nullableStringAdapter.toJson(writer, value_.assetId)
        writer.name("stockId")
        this.nullableStringAdapter.toJson(
            writer,
            value_.stockId
        )
        writer.name("partId")
        this.nullableStringAdapter.toJson(writer, value_.partId)
        writer.name("plannedQuantity")
        this.nullableDoubleAdapter.toJson(
            writer,
            value_.plannedQuantity
        )
        writer.name("consumedQuantity")
        this.doubleAdapter.toJson(
            writer,
            value_.consumedQuantity
        )
        writer.name("deltaQuantity")
        this.doubleAdapter.toJson(
            writer,
            value_.deltaQuantity
        )
        writer.name("stockQuantity")
        this.doubleAdapter.toJson(
            writer,
            value_.stockQuantity
        )
        writer.name("partCode")
        this.nullableStringAdapter.toJson(writer, value_.code)
        writer.name("partName")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("locationId")
        this.nullableStringAdapter.toJson(writer, value_.locationId)
        writer.name("location")
        this.nullableStringAdapter.toJson(
            writer,
            value_.location
        )
        writer.name("aisle")
        this.nullableStringAdapter.toJson(writer, value_.aisle)
        writer.name("row")
        this.nullableStringAdapter.toJson(writer, value_.row)
        writer.name("bin")
        this.nullableStringAdapter.toJson(writer, value_.bin)
        writer.name("updated")
        this.longAdapter.toJson(
            writer,
            value_.syncUpdated
        )
        writer.name("id")
        this.stringAdapter.toJson(
            writer,
            value_.remoteId
        )
        writer.name("ordinal")
        this.longAdapter.toJson(
            writer,
            value_.viewOrdinal
        )
        writer.endObject()
    }

    /**
     * The initial capacity of 38 equals the length of the result: 21 + 16 + 1 characters.
     */
    override fun toString(): String {
        val typeName: String = "WorkOrderPartDto"
        return StringBuilder(38).append("GeneratedJsonAdapter(")
            .append(typeName)
            .append(')')
            .toString()
    }
}
