/*
 * Converts Crumb to and from a JSON object with "id" and "value" keys. fromJson matches each name
 * against the prebuilt options, stores the decoded field and clears that field's mask bit. It then
 * builds the Crumb directly, or through the constructor that applies Kotlin defaults, which it
 * looks up by reflection once and caches. toJson writes both keys in a fixed order through the
 * same two String adapters.
 */
package fiix.storage.breadcrumb

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class CrumbJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Crumb>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "value")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "value")

    /**
     * Volatile so that a constructor cached by one decoding thread is seen by others; two threads
     * racing may each look it up, which only repeats the work.
     */
    @Volatile
    private var constructor: Constructor<Crumb>? = null

    override fun fromJson(reader: JsonReader): Crumb {
        var id: String? = null
        var value: String? = null
        // Bit 0 stands for id and bit 1 for value; a set bit means that parameter takes its
        // default.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for id is rejected, while a missing id falls back to
                    // "root".
                    id = this.idAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    value = this.valueAdapter.fromJson(reader)
                    // A JSON null here still clears bit 1, giving the same null value as the
                    // default.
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
        // Example: {"value":"x"} clears only bit 1, so mask is 0xfffffffd; bit 0 stays set, so the
        // defaults constructor ignores the null id and uses "root".
        val localConstructor = constructor
        // Both keys were present, so the direct constructor is used without reflection.
        return if (mask == 0xfffffffc.toInt()) {
            Crumb(
                id = id as String,
                value = value,
            )
        } else {
            (localConstructor ?: Crumb::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructor = it })
                    .newInstance(id, value, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Crumb?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("value")
        this.valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Crumb").append(')')
    }
}
