/*
 * Converts FiixMaintenanceType to and from JSON with keys name, colour, updated, id and ordinal,
 * the last three mapping to syncUpdated, remoteId and viewOrdinal. fromJson collects the values
 * first and applies them to a fresh no-arg instance afterwards, so absent keys keep constructor
 * defaults. syncState and syncRef are never read or written here.
 */
package fiix.storage.lookup

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixMaintenanceTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiixMaintenanceType>() {
    /**
     * Each position is the number selectName returns and the when branch in fromJson uses, for
     * example "id" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "colour", "updated", "id", "ordinal")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "syncUpdated")

    private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "remoteId")

    override fun fromJson(reader: JsonReader): FiixMaintenanceType {
        var name: String? = null
        var colour: String? = null
        var syncUpdated: Long? = null
        var remoteId: String? = null
        var viewOrdinal: Long? = null
        // These flags let an explicit JSON null for name or colour replace the default, while a
        // missing key changes nothing.
        var nameSet = 0
        var colourSet = 0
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
                    colour = stringAdapter.fromJson(reader)
                    colourSet = 1
                }
                2 -> {
                    // updated, id and ordinal must not be JSON null. A null from any of them
                    // throws and abandons the object, though any one may be missing.
                    syncUpdated = longAdapter.fromJson(reader)
                    if (syncUpdated == null) {
                        throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
                    }
                }
                3 -> {
                    remoteId = remoteIdAdapter.fromJson(reader)
                    if (remoteId == null) {
                        throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                    }
                }
                4 -> {
                    viewOrdinal = longAdapter.fromJson(reader)
                    if (viewOrdinal == null) {
                        throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
                    }
                }
            }
        }
        reader.endObject()
        val `result` = FiixMaintenanceType()
        if (nameSet != 0) {
            `result`.name = name
        }
        if (colourSet != 0) {
            `result`.colour = colour
        }
        // A missing key leaves the value from the no-arg constructor in place.
        `result`.syncUpdated = syncUpdated ?: `result`.syncUpdated
        `result`.remoteId = remoteId ?: `result`.remoteId
        `result`.viewOrdinal = viewOrdinal ?: `result`.viewOrdinal
        return `result`
    }

    /**
     * 41 is exactly 21 prefix characters, 19 for FiixMaintenanceType and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FiixMaintenanceType").append(')')
    }

    /**
     * Writes all five keys in fixed order. A null entity throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FiixMaintenanceType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("colour")
        stringAdapter.toJson(writer, value_.colour)
        writer.name("updated")
        longAdapter.toJson(writer, value_.syncUpdated)
        writer.name("id")
        remoteIdAdapter.toJson(writer, value_.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value_.viewOrdinal)
        writer.endObject()
    }
}
