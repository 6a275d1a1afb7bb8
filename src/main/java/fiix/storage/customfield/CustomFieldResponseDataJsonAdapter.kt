/*
 * Reads and writes CustomFieldResponseData as JSON for Moshi. fromJson walks the object once,
 * matches each name against options by index and skips unknown keys. It then builds the result
 * through the primary constructor, or through the synthetic defaults constructor when "value" was
 * absent so that the declared default applies. toJson always writes both keys, in a fixed order.
 */
package fiix.storage.customfield

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CustomFieldResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomFieldResponseData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "value")
    private val fieldNameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fieldName")
    private val valueAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")
    @Volatile
    private var cachedConstructor: Constructor<CustomFieldResponseData>? = null

    override fun fromJson(reader: JsonReader): CustomFieldResponseData {
        var fieldName: String? = null
        var value: String? = null
        // Bit mask of parameters still to default. Reading "value" clears bit 1, so the mask stays
        // -1 when the key is absent and becomes -3 when it is present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "id" fails at once, because fieldName is non-null.
                0 -> fieldName = fieldNameAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("fieldName", "id", reader)
                1 -> {
                    value = valueAdapter.fromJson(reader)
                    mask = mask and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaultable parameter was supplied, so the plain constructor is enough, though a
        // missing "id" still throws.
        if (mask == -3) {
            return CustomFieldResponseData(
                fieldName ?: throw JsonUtil.missingProperty("fieldName", "id", reader),
                value
            )
        } else {
            // The constructor is looked up once and cached in a volatile field. Concurrent first
            // calls may each reflect, but they all store the same constructor.
            var constructor = cachedConstructor
            if (constructor == null) {
                // Reflect on the data class ctor when first used.
                constructor = CustomFieldResponseData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = constructor
            }
            // Passing the mask lets the defaults constructor substitute the declared default for
            // value, and the trailing null fills the marker parameter.
            return constructor.newInstance(
                fieldName ?: throw JsonUtil.missingProperty("fieldName", "id", reader),
                value,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomFieldResponseData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        fieldNameAdapter.toJson(writer, value.fieldName)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString() = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("CustomFieldResponseData")
        append(')')
    }
}
