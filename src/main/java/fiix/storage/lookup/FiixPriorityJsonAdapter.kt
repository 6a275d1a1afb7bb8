/*
 * Converts FiixPriority to and from a four-key JSON object: name, updated, id and ordinal.
 * fromJson buffers each recognised value, skips unknown keys, then copies the values into a new
 * no-arg instance. toJson writes the same four keys, so its output reads back through fromJson.
 * syncState and syncRef are left out of both directions.
 */
package fiix.storage.lookup

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixPriorityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiixPriority>() {
    /**
     * selectName gives the list position, so "name" is 0 and "ordinal" is 3, and the when branches
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "updated", "id",
            "ordinal")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "syncUpdated")

    private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "remoteId")

    override fun fromJson(reader: JsonReader): FiixPriority {
        var name: String? = null
        var syncUpdated: Long? = null
        var remoteId: String? = null
        var viewOrdinal: Long? = null
        // This flag is set even when name is JSON null, so an explicit null clears the value while
        // a missing key keeps the default.
        var nameSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    nameSet = 1
                }
                1 -> {
                    syncUpdated = longAdapter.fromJson(reader)
                    // These three keys may be absent but never null. A null throws with both the
                    // property and the JSON key named.
                    if (syncUpdated == null) {
                        throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
                    }
                }
                2 -> {
                    remoteId = remoteIdAdapter.fromJson(reader)
                    if (remoteId == null) {
                        throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                    }
                }
                3 -> {
                    viewOrdinal = longAdapter.fromJson(reader)
                    if (viewOrdinal == null) {
                        throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
                    }
                }
            }
        }
        reader.endObject()
        val `result` = FiixPriority()
        if (nameSet != 0) {
            `result`.name = name
        }
        // The elvis falls back to the freshly built instance's own value, so a missing key leaves
        // the BaseEntity default.
        `result`.syncUpdated = syncUpdated ?: `result`.syncUpdated
        `result`.remoteId = remoteId ?: `result`.remoteId
        `result`.viewOrdinal = viewOrdinal ?: `result`.viewOrdinal
        return `result`
    }

    /**
     * 34 is exactly 21 prefix characters, 12 for FiixPriority and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FiixPriority").append(')')
    }

    /**
     * A null value_ throws rather than writing JSON null. Otherwise all four keys are written in
     * fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: FiixPriority?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("updated")
        longAdapter.toJson(writer, value_.syncUpdated)
        writer.name("id")
        remoteIdAdapter.toJson(writer, value_.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value_.viewOrdinal)
        writer.endObject()
    }
}
