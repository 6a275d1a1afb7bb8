/*
 * Converts MeterDto to and from JSON objects with Moshi. fromJson reads keys in any order and
 * matches each against the options table. It parses the value with the adapter for that type and
 * clears a bit in a mask to record that the key was seen. If every key arrived it calls the
 * constructor directly; otherwise it passes the mask to Kotlin's default-argument constructor,
 * found once by reflection and kept in constructorRef, so missing keys take MeterDto's declared
 * defaults. toJson writes all eleven keys in a fixed order.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeterDtoJsonAdapter(
    moshi: Moshi
): JsonAdapter<MeterDto>() {

    /**
     * Positions in this list are the indices selectName returns, and each when branch in fromJson
     * relies on them. A new key needs a matching index, its own mask bit, a new all-present
     * constant and an extra constructor parameter type.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "delta",
        "readingAboveDeltaAllowed",
        "rangeFrom",
        "rangeTo",
        "initialMeterReading",
        "lastMeterReading",
        "lastMeterReadingAt",
        "meterType",
        "meterUnit"
    )

    /**
     * Used only for id; fromJson rejects a null result from it, which keeps remoteId non-null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "remoteId")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * One adapter serves all five Double? properties.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "delta")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "readingAboveDeltaAllowed")
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "lastMeterReadingAt")
    private val nullableMeterTypeDtoAdapter = moshi.adapter<MeterTypeDto?>(MeterTypeDto::class.java, emptySet(), "meterType")
    private val nullableMeterUnitDtoAdapter = moshi.adapter<MeterUnitDto?>(MeterUnitDto::class.java, emptySet(), "meterUnit")

    @Volatile
    private var constructorRef: Constructor<MeterDto>? = null

    override fun fromJson(reader: JsonReader): MeterDto {
        // Starts with all bits set; each key read clears its own bit, from 0x1 for id up to 0x400
        // for meterUnit. With all eleven keys seen, only the bits above 0x400 remain, giving
        // 0xfffff800.
        var mask0 = -0x1
        var remoteId: String? = null
        var name: String? = null
        var delta: Double? = null
        var readingAboveDeltaAllowed:Boolean? = null
        var rangeFrom:Double? = null
        var rangeTo:Double? = null
        var initialMeterReading :Double? =null
        var lastMeterReading :Double? =null
        var lastMeterReadingAt :Long?=null

        var meterType:MeterTypeDto? = null
        var meterUnit:MeterUnitDto? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    remoteId = stringAdapter.fromJson(reader)
                    // id may be omitted but not sent as null: a null here throws with both the
                    // property and JSON names, while an omitted id gets the empty-string default.
                    if (remoteId == null) {
                        throw Util.unexpectedNull("remoteId", "id", reader)
                    }
                    // A repeated key overwrites the earlier value; clearing a bit that is already
                    // clear changes nothing.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    delta = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    readingAboveDeltaAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    rangeFrom = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    rangeTo = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    initialMeterReading = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    lastMeterReading = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    lastMeterReadingAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    meterType = nullableMeterTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    meterUnit = nullableMeterUnitDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unlisted keys are dropped, so extra fields in the input don't make parsing
                    // fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with only id and name clears 0x1 and 0x2, leaving 0xfffffffc. That
        // differs from the all-present constant, so the reflective path runs with bits 0x4 to
        // 0x400 still set, and those nine properties take their null defaults. A key sent as an
        // explicit null still counts as present.
        return if (mask0 == 0xfffff800.toInt()) {
            // All parameters with reflection-compatible argument positions (1..11) are present

            MeterDto(
                remoteId = remoteId!!,
                name = name,
                delta = delta,
                readingAboveDeltaAllowed = readingAboveDeltaAllowed,
                rangeFrom = rangeFrom,
                rangeTo = rangeTo,
                initialMeterReading = initialMeterReading,
                lastMeterReading =lastMeterReading,
                lastMeterReadingAt = lastMeterReadingAt,

                meterType = meterType,
                meterUnit = meterUnit
            )

        } else {
            // Some fields are missing: use the synthetic defaults constructor, cached after the first lookup
            val localConstructor: Constructor<MeterDto> = this.constructorRef ?:
            MeterDto::class.java.getDeclaredConstructor(String::class.java,

                String::class.java,

                Double::class.javaObjectType,
                Boolean::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,

                Double::class.javaObjectType,
                Long::class.javaObjectType,

                MeterTypeDto::class.java,
                MeterUnitDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. A missing id passes null here, but its set bit makes the
            // constructor use "" instead.
            localConstructor.newInstance(
                remoteId,
                name,
                delta,
                readingAboveDeltaAllowed,
                rangeFrom,
                rangeTo,
                initialMeterReading,
                lastMeterReading,
                lastMeterReadingAt,

                meterType,
                meterUnit,

                mask0,
                null
            )
        }
    }
    /**
     * Writes every key in the same order each time and hands null properties to the nullable
     * adapters as nulls; the value itself must not be null.
     */
    override fun toJson(writer: JsonWriter, value: MeterDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.remoteId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("delta")
        nullableDoubleAdapter.toJson(writer, value.delta)

        writer.name("readingAboveDeltaAllowed")
        nullableBooleanAdapter.toJson(writer, value.readingAboveDeltaAllowed)
        writer.name("rangeFrom")
        nullableDoubleAdapter.toJson(writer, value.rangeFrom)

        writer.name("rangeTo")
        nullableDoubleAdapter.toJson(writer, value.rangeTo)

        writer.name("initialMeterReading")
        nullableDoubleAdapter.toJson(writer, value.initialMeterReading)

        writer.name("lastMeterReading")
        nullableDoubleAdapter.toJson(writer, value.lastMeterReading)

        writer.name("lastMeterReadingAt")
        nullableLongAdapter.toJson(writer, value.lastMeterReadingAt)

        writer.name("meterType")
        nullableMeterTypeDtoAdapter.toJson(writer, value.meterType)

        writer.name("meterUnit")
        nullableMeterUnitDtoAdapter.toJson(writer, value.meterUnit)

        writer.endObject()
    }

    /**
     * Fixed label for when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MeterDto)"
}
