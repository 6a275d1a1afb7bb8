/*
 * Converts between JSON objects and MiscCostDto with Moshi, tying eleven JSON names to constructor
 * parameters by their position in a shared name table. fromJson reads fields in any order and
 * records in a bit mask which names appeared. It then builds the object through the primary
 * constructor, or, when some names were absent, through Kotlin's defaults constructor, which it
 * finds by reflection and caches. toJson writes the same eleven names in a fixed order, and both
 * directions share the delegate adapters resolved from the Moshi instance at construction.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MiscCostDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MiscCostDto>() {
    /**
     * The index of each name here is what selectName returns, so it fixes both the when branches
     * in fromJson and the mask bit each branch clears. "id" feeds remoteId and "updated" feeds
     * syncUpdated, so reordering or inserting a name means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "workOrderId",
            "costTypeId",
            "description",
            "actualQuantity",
            "actualUnitCost",
            "actualTotalCost",
            "estimatedQuantity",
            "estimatedUnitCost",
            "estimatedTotalCost",
            "updated",
        )
    /**
     * One delegate per value type is reused for every field of that type. The Double and Long
     * lookups use boxed Java classes so that JSON null can be read and written.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "remoteId")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "actualQuantity")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "syncUpdated")

    /**
     * Holds the reflected defaults constructor after its first lookup so later partial bodies skip
     * reflection. It is volatile so a stored lookup becomes visible to other threads, and
     * concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MiscCostDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NorbeVelDto)"

    override fun fromJson(reader: JsonReader): MiscCostDto {
        var remoteId: String? = null
        var workOrderId: String? = null
        var costTypeId: String? = null
        var description: String? = null
        var actualQuantity: Double? = null
        var actualUnitCost: Double? = null
        var actualTotalCost: Double? = null
        var estimatedQuantity: Double? = null
        var estimatedUnitCost: Double? = null
        var estimatedTotalCost: Double? = null
        var syncUpdated: Long? = null
        // A bit still set in mask0 means that parameter was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1 and their value is skipped, so unknown keys are
            // ignored. A repeated key overwrites the earlier value. An explicit JSON null still
            // clears the bit, so that field becomes null rather than taking its default.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    remoteId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    workOrderId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    costTypeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    actualQuantity = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    actualUnitCost = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    actualTotalCost = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    estimatedQuantity = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    estimatedUnitCost = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    estimatedTotalCost = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    syncUpdated = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // The low eleven bits stand for the eleven parameters, so 0xfffff800 means every one was
        // cleared. For example, a body with only "id" and "updated" leaves mask0 as 0xfffffbfe,
        // which takes the defaults path.
        if (mask0 == 0xfffff800.toInt()) {
            // Every parameter was present, so the primary constructor can be called directly.
            return MiscCostDto(
                remoteId = remoteId,
                workOrderId = workOrderId,
                costTypeId = costTypeId,
                description = description,
                actualQuantity = actualQuantity,
                actualUnitCost = actualUnitCost,
                actualTotalCost = actualTotalCost,
                estimatedQuantity = estimatedQuantity,
                estimatedUnitCost = estimatedUnitCost,
                estimatedTotalCost = estimatedTotalCost,
                syncUpdated = syncUpdated,
            )
        } else {
            // Use the synthetic defaults constructor, which takes the mask and a marker argument.
            val localConstructor: Constructor<MiscCostDto> =
                this.constructorRef ?: MiscCostDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType!!,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their declared
            // defaults. The trailing null fills the marker parameter, which only distinguishes
            // this signature from the primary one.
            return localConstructor.newInstance(
                remoteId,
                workOrderId,
                costTypeId,
                description,
                actualQuantity,
                actualUnitCost,
                actualTotalCost,
                estimatedQuantity,
                estimatedUnitCost,
                estimatedTotalCost,
                syncUpdated,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property even when it is null, and the writer's serializeNulls setting decides
     * whether a null pair appears in the output.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: MiscCostDto?,
    ) {
        // A null DTO is rejected rather than written as JSON null, so nullable output needs the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are emitted in the same order as options, using "id" and "updated" for remoteId
        // and syncUpdated, so the output reads back through fromJson.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.remoteId)
        writer.name("workOrderId")
        nullableStringAdapter.toJson(writer, value_.workOrderId)
        writer.name("costTypeId")
        nullableStringAdapter.toJson(writer, value_.costTypeId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("actualQuantity")
        nullableDoubleAdapter.toJson(writer, value_.actualQuantity)
        writer.name("actualUnitCost")
        nullableDoubleAdapter.toJson(writer, value_.actualUnitCost)
        writer.name("actualTotalCost")
        nullableDoubleAdapter.toJson(writer, value_.actualTotalCost)
        writer.name("estimatedQuantity")
        nullableDoubleAdapter.toJson(writer, value_.estimatedQuantity)
        writer.name("estimatedUnitCost")
        nullableDoubleAdapter.toJson(writer, value_.estimatedUnitCost)
        writer.name("estimatedTotalCost")
        nullableDoubleAdapter.toJson(writer, value_.estimatedTotalCost)
        writer.name("updated")
        nullableLongAdapter.toJson(writer, value_.syncUpdated)
        writer.endObject()
    }
}
