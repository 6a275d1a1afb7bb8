/*
 * Converts AppUpgradeResult, which is built through a no-argument constructor and a code setter,
 * to and from a JSON object with a single "code" key. Parsing creates the instance first and calls
 * setCode only if the key appeared, so an absent key leaves the instance's own initial value in
 * place.
 */
package fiix.tech.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppUpgradeResultJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpgradeResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
                    emptySet(), "code")

    override fun fromJson(reader: JsonReader): AppUpgradeResult {
        var code: String? = null
        // Here the bit is set when the key is seen, the reverse of the other adapters; an explicit
        // null still counts as seen and is passed to setCode.
        var mask0: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1
                }
            }
        }


        reader.endObject()
        return AppUpgradeResult().apply {
            if (mask0 != 0) {
                setCode(code)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: AppUpgradeResult?) {
        // Null input throws, the same contract as the other adapters here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        this.nullableStringAdapter.toJson(writer, value.getCode())

        writer.endObject()
    }

    override fun toString(): String {
        // 38 is 21 + 16 + 1.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("AppUpgradeResult").append(')')
        }
    }
}
