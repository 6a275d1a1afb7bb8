/*
 * Reads and writes FiixAssetDetails as a JSON object with the keys remoteId and subAssetCount.
 * fromJson fills nullable locals in any key order and then requires both; an explicit null or a
 * missing key fails with a JsonDataException that names the property and the reader's path. toJson
 * writes both keys in a fixed order and refuses a null value.
 */
package fiix.storage.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class FiixAssetDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiixAssetDetails>() {

    private val options: JsonReader.Options = JsonReader.Options.of("remoteId", "subAssetCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "remoteId")

    /**
     * The primitive Int type is used because subAssetCount is non-null; a JSON null read through
     * it is turned into an error by the check in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "subAssetCount")

    override fun fromJson(reader: JsonReader): FiixAssetDetails? {
        reader.beginObject()
        var remoteId: String? = null
        var subAssetCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                (-1) -> {
                    // Unknown keys are skipped name and value together, so extra fields from the
                    // server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, with the reader's path; a repeated key
                // replaces the earlier value.
                0 -> remoteId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("remoteId",
                        "remoteId", reader)
                1 -> subAssetCount = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("subAssetCount",
                        "subAssetCount", reader)
            }
        }
        reader.endObject()
        // Locals still null at this point mean the key never appeared. For example,
        // {"remoteId":"a1"} fails on subAssetCount here, after the whole object has been read.
        return FiixAssetDetails(remoteId = remoteId ?: throw JsonUtil.missingProperty("remoteId", "remoteId", reader),
                subAssetCount = subAssetCount ?: throw JsonUtil.missingProperty("subAssetCount",
                        "subAssetCount", reader))
    }

    /**
     * Both properties are non-null, so the only null check needed is on the value itself.
     */
    override fun toJson(writer: JsonWriter, value_: FiixAssetDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("remoteId")
            stringAdapter.toJson(writer, value_.remoteId)
            writer.name("subAssetCount")
            intAdapter.toJson(writer, value_.subAssetCount)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FiixAssetDetails)".toString()
    }
}
