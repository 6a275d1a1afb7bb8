/*
 * Serializes ReadingResult to and from a seven-key JSON object. fromJson fills a new instance by
 * setters, leaving defaults for absent keys and rejecting only a null timestamp. toJson writes
 * every key in the same order as options. No key reaches the properties ReadingResult inherits
 * from SyncableEntity, so those are neither read nor written.
 */
package fiix.storage.reading

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.math.BigDecimal

class ReadingResultJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingResult>() {
    /**
     * selectName returns the index in this list, and the when branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "userName",
        "timestamp",
        "value",
        "unitsId",
        "unitsSymbol",
        "unitsLabel"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "userId"
    )

    /**
     * Used only for timestamp, which stays 0 when the key is missing.
     */
    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    private val valueAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "value"
    )

    override fun toString(): String {
        // 35 is 21 + 13 + 1 characters, the exact final length.
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("ReadingResult")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): ReadingResult {
        reader.beginObject()
        val result = ReadingResult()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result.userId = stringAdapter.fromJson(reader)
                1 -> result.userName = stringAdapter.fromJson(reader)
                // This is the only non-null check: a JSON null timestamp aborts the read, while
                // null value or unit fields are stored as null.
                2 -> result.timestamp = timestampAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("timestamp", "timestamp", reader)
                3 -> result.value = valueAdapter.fromJson(reader)
                4 -> result.unitsId = stringAdapter.fromJson(reader)
                5 -> result.unitsSymbol = stringAdapter.fromJson(reader)
                6 -> result.unitsLabel = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return result
    }

    /**
     * Every key written here is one fromJson recognizes, so the output reads back into the same
     * seven properties.
     */
    override fun toJson(writer: JsonWriter, value_: ReadingResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("unitsId")
        stringAdapter.toJson(writer, value_.unitsId)
        writer.name("unitsSymbol")
        stringAdapter.toJson(writer, value_.unitsSymbol)
        writer.name("unitsLabel")
        stringAdapter.toJson(writer, value_.unitsLabel)
        writer.endObject()
    }
}
