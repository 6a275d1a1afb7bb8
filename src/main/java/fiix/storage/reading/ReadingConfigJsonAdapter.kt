/*
 * Reads and writes ReadingConfig as a four-key JSON object. Unlike the other adapters, fromJson
 * collects values in locals and calls the constructor once, after the whole object is consumed.
 */
package fiix.storage.reading

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class ReadingConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingConfig>() {
    /**
     * Index order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "unitsId",
        "unitsSymbol",
        "unitsLabel",
        "precision"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "unitsId"
    )

    private val precisionAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "precision"
    )

    override fun toString(): String {
        // 35 is the 21-character prefix plus the 13-character class name plus the closing
        // parenthesis.
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("ReadingConfig")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ReadingConfig {
        // Starting values equal the constructor defaults, so absent fields keep them
        var unitsId: String? = null
        var unitsSymbol: String? = null
        var unitsLabel: String? = null
        // Typed Int? only so the elvis throw can follow the adapter call. It starts at 0 and a
        // null is never stored, so precision!! below cannot fail.
        var precision: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unitsId = stringAdapter.fromJson(reader)
                1 -> unitsSymbol = stringAdapter.fromJson(reader)
                2 -> unitsLabel = stringAdapter.fromJson(reader)
                3 -> precision = precisionAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("precision", "precision", reader)
                -1 -> {
                    // Unknown keys are skipped name and value together, so extra keys do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReadingConfig(
            unitsId,
            unitsSymbol,
            unitsLabel,
            precision!!
        )
    }

    /**
     * Writes all four keys in declaration order; a null config throws rather than emitting JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: ReadingConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unitsId")
        stringAdapter.toJson(writer, value_.unitsId)
        writer.name("unitsSymbol")
        stringAdapter.toJson(writer, value_.unitsSymbol)
        writer.name("unitsLabel")
        stringAdapter.toJson(writer, value_.unitsLabel)
        writer.name("precision")
        precisionAdapter.toJson(writer, value_.precision)
        writer.endObject()
    }
}
