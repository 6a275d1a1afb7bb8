/*
 * Converts SiteGroupAssignment to and from a JSON object with string siteId and groupId keys. One
 * string adapter serves both fields. toJson writes siteId and then groupId. fromJson accepts the
 * keys in any order, skips unknown keys, and only builds the object once both values have been
 * read.
 */
package fiix.tech.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * SiteGroupAssignmentJsonAdapter
 *
 * Parse the JSON we expect to get like this:
 * {
 *   "siteId": "930863",
 *   "groupId": "17"
 * }
 */
class SiteGroupAssignmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<SiteGroupAssignment>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "siteId",
        "groupId"
    )

    /**
     * Shared by both fields; the last argument is the field name Moshi uses when describing
     * failures, so it reads siteId even while the adapter handles groupId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "siteId"
    )

    override fun toJson(writer: JsonWriter, value: SiteGroupAssignment?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("siteId")
        stringAdapter.toJson(writer, value.siteId)

        writer.name("groupId")
        stringAdapter.toJson(writer, value.groupId)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SiteGroupAssignment {
        var siteId: String? = null
        var groupId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws at once rather than being treated as a
                    // missing key.
                    siteId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "siteId", "siteId", reader
                            )
                }

                1 -> groupId =
                    stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "groupId", "groupId", reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its variable null, so an object like {"siteId":
        // "930863"} fails here with a missingProperty error for groupId.
        return SiteGroupAssignment(
            siteId
                ?: throw JsonUtil.missingProperty(
                    "siteId", "siteId", reader
                ),
            groupId
                ?: throw JsonUtil.missingProperty(
                    "groupId", "groupId", reader
                )
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SiteGroupAssignment)"
    }
}
