/*
 * Reads and writes DeleteFileAssetData as a JSON object whose only key is id. A JSON null and a
 * missing key both give a null id without error, and unknown keys are skipped.
 */
package fiix.tech.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeleteFileAssetDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteFileAssetData>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DeleteFileAssetData").append(')') }

  override fun fromJson(reader: JsonReader): DeleteFileAssetData {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If id is repeated, the last value wins.
          id = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteFileAssetData(
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteFileAssetData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // A null id is still handed to the writer. Whether the key then appears depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
