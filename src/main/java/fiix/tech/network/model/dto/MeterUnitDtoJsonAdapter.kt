/*
 * Reads and writes MeterUnitDto as a JSON object with the keys id, name, symbol and precision.
 * fromJson hands each known key's value to the nullable String or Double adapter and clears that
 * key's bit in a mask. The final mask decides between the plain constructor and a reflected
 * constructor that fills absent properties with their defaults.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeterUnitDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeterUnitDto>() {

    /**
     * Index order here must match the when branches in fromJson, from 0 for id to 3 for precision.
     */
    private val options = JsonReader.Options.of("id", "name", "symbol", "precision")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "id"
    )

    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(), "precision"
    )

    /**
     * Filled by the first fromJson call that finds a key absent, then reused so the reflective
     * lookup is not repeated.
     */
    @Volatile
    private var constructorRef: Constructor<MeterUnitDto>? = null

    override fun toString() = "GeneratedJsonAdapter(MeterUnitDto)"

    override fun fromJson(reader: JsonReader): MeterUnitDto {
        var id: String? = null
        var name: String? = null
        var symbol: String? = null
        var precision: Double? = null
        // Each bit still set marks a property that was absent and takes its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options table are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so the property
                    // gets null rather than its default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    symbol = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    precision = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all four low bits leaves 0xfffffff0; if only id and precision arrive, the mask
        // ends as 0xfffffff6 and the defaults path runs.
        return if (mask == 0xfffffff0.toInt()) {
            MeterUnitDto(
                id = id,
                name = name,
                symbol = symbol,
                precision = precision
            )
        } else {
            // The parameter list is the four property types, then an Int for the mask, then the
            // marker type, which newInstance fills with null.
            val localConstructor = constructorRef ?: MeterUnitDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                id,
                name,
                symbol,
                precision,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeterUnitDto?) {
        // A null value is rejected, so callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("symbol")
        nullableStringAdapter.toJson(writer, value_.symbol)
        writer.name("precision")
        nullableDoubleAdapter.toJson(writer, value_.precision)
        writer.endObject()
    }
}
