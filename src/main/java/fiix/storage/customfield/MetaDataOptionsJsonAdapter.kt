/*
 * Reads and writes MetaDataOptions as a JSON object with the keys "id" and "value", skipping
 * unknown keys. fromJson collects both values and records in an int mask whether "value" was seen.
 * It then calls the ordinary constructor, or, when "value" was absent, Kotlin's synthetic defaults
 * constructor, which it looks up once by reflection and caches. toJson always writes both keys.
 */
package fiix.storage.customfield

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [MetaDataOptions].
 */
internal class MetaDataOptionsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MetaDataOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
    )

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "value"
    )

    @Volatile
    private var constructorRef: Constructor<MetaDataOptions>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MetaDataOptions)"

    override fun fromJson(reader: JsonReader): MetaDataOptions {
        var id: String? = null
        var value: String? = null

        // All bits start set. Bit 1 is cleared when "value" is read, and a bit still set tells the
        // synthetic constructor to use that parameter's declared default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id fails here at once rather than being stored.
                    id = idAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    value = valueAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is 0xFFFFFFFD, meaning "value" was read; for {"id":"a"} the mask stays -1, so the
        // reflective branch runs. Both branches throw missingProperty when id never appeared.
        return if (mask == -3) {
            MetaDataOptions(
                    id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
                    value = value)
        } else {
            @Suppress("UNCHECKED_CAST")
            (constructorRef ?: MetaDataOptions::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Cached so getDeclaredConstructor runs only once; concurrent first calls may each
                // look it up and store an equal reference.
                constructorRef = it
            }).newInstance(id ?: throw JsonUtil.missingProperty(
                    "id", "id", reader), value, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MetaDataOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("value")
        // value may be null and is handed to valueAdapter as is.
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
