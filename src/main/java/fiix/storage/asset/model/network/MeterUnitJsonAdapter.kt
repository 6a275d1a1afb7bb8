/*
 * Converts MeterUnit to and from JSON. Three string fields share one nullable String adapter, and
 * precision uses a boxed Double adapter. fromJson skips unknown keys and clears one mask bit per
 * key seen, null values included. It calls the constructor directly only when all four keys
 * appeared; otherwise a cached synthetic constructor supplies defaults. toJson always writes the
 * four keys in declaration order.
 */
package fiix.storage.asset.model.network

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Converts the [MeterUnit] class to and from JSON.
 */
class MeterUnitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeterUnit>() {

    /**
     * Index order 0 id, 1 name, 2 symbol, 3 precision must match the when branches and the mask
     * bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "symbol", "precision")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "id")

    /**
     * The boxed Double type allows null and matches the Double parameter type used in the
     * reflective constructor lookup.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "precision")

    /**
     * Filled on the first read that lacks a key, then reused; volatile for visibility across
     * threads.
     */
    @Volatile
    private var constructorCache: Constructor<MeterUnit>? = null

    override fun fromJson(reader: JsonReader): MeterUnit {
        var id: String? = null
        var name: String? = null
        var symbol: String? = null
        var precision: Double? = null

        // Bits 0 to 3 map to id, name, symbol and precision; a set bit means use the default.
        var mask = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    symbol = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    precision = nullableDoubleAdapter.fromJson(reader)
                    // Clearing 0x8 marks precision as supplied, even when its JSON value is null.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means all four low bits are cleared. Example: a JSON object with only id and
        // symbol leaves mask at 0xfffffffa, so the reflective branch defaults name and precision.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MeterUnit(
                id, name, symbol, precision
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorCache
                ?: MeterUnit::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }
            // Argument order follows the lookup above: four fields, then the mask, then null for
            // the marker.
            return localConstructor.newInstance(
                id, name, symbol, precision, mask, null
            )
        }
    }

    /**
     * A null value is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MeterUnit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)

        writer.name("precision")
        nullableDoubleAdapter.toJson(writer, value.precision)

        writer.endObject()
    }

    /**
     * Capacity 31 is exactly the length of "GeneratedJsonAdapter(MeterUnit)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MeterUnit").append(')')
    }
}
