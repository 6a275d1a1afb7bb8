/*
 * Converts MeterTypeDto to and from JSON with Moshi, reading code and description through one
 * shared nullable String adapter. fromJson records each key it sees by clearing a bit in a mask.
 * If both keys arrived it calls the constructor directly; otherwise it uses Kotlin's
 * default-argument constructor, found by reflection when first needed and kept in constructorRef.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeterTypeDtoJsonAdapter(
    moshi: Moshi
): JsonAdapter<MeterTypeDto>() {

    private val options = JsonReader.Options.of(
        "code",
        "description")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<MeterTypeDto>? = null

    override fun fromJson(reader: JsonReader): MeterTypeDto {
        // Bit 0x1 tracks code and 0x2 tracks description; with both seen the mask is 0xfffffffc.
        var mask0 = -0x1
        var code:String? = null
        var description :String?= null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON holding only description clears 0x2, leaving 0xfffffffd. Bit 0x1 is still
        // set, so code takes its null default through the reflective path.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with reflection-compatible argument positions (1..2) are present
            MeterTypeDto(code,description)
        } else {
            // Some fields are missing: use the synthetic defaults constructor, cached after the first lookup
            val localConstructor: Constructor<MeterTypeDto> = this.constructorRef ?:
            MeterTypeDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(code, description, mask0,null)
        }
    }

    /**
     * Always writes both keys, nulls included, in the order code then description.
     */
    override fun toJson(writer: JsonWriter, value: MeterTypeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeterTypeDto)"
}
