/*
 * Reads and writes MeterType JSON through one nullable String adapter shared by code and
 * description. fromJson ignores unknown keys and allows absent or null values. Each key it finds
 * clears its bit in a mask. The object is built directly when both keys appeared; otherwise a
 * cached synthetic constructor fills defaults for the rest. toJson writes both keys every time and
 * passes null values to the writer unchanged.
 */
package fiix.storage.asset.model.network

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Converts the [MeterType] class to and from JSON.
 */
class MeterTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeterType>() {

    /**
     * selectName returns 0 for code and 1 for description, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "code")

    /**
     * Reflective defaults constructor, found on the first read missing a key and reused
     * afterwards.
     */
    @Volatile
    private var constructorCache: Constructor<MeterType>? = null

    override fun fromJson(reader: JsonReader): MeterType {
        var code: String? = null
        var description: String? = null

        var mask = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null counts
                    // as supplied, unlike an absent key.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // Both bits cleared: 0xffffffff and 0xfffffffe and 0xfffffffd gives 0xfffffffc. With only
        // code present, mask is 0xfffffffd and description takes its default.
        if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MeterType(
                code, description
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorCache
                ?: MeterType::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }
            // Set bits in mask select defaults for those parameters; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                code, description, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MeterType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.endObject()
    }

    /**
     * Capacity 31 equals the length of "GeneratedJsonAdapter(MeterType)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MeterType").append(')')
    }
}
