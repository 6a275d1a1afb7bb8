/*
 * Reads and writes DeleteTaskData as a JSON object with the keys id and workOrderId. A missing key
 * or a JSON null gives a null field rather than an error, so even an empty object {} yields both
 * fields null. Unknown keys are skipped, and a later duplicate key overwrites an earlier one.
 */
package fiix.tech.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeleteTaskDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteTaskData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "workOrderId")

  /**
   * This adapter is looked up under the name id but also reads and writes workOrderId, since both
   * are plain nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DeleteTaskData").append(')') }

  override fun fromJson(reader: JsonReader): DeleteTaskData {
    var id: String? = null
    var workOrderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          workOrderId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteTaskData(
        id = id,
        workOrderId = workOrderId
    )
  }

  /**
   * A null argument throws here, so callers that must write null need nullSafe(). id is always
   * written before workOrderId.
   */
  override fun toJson(writer: JsonWriter, value_: DeleteTaskData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("workOrderId")
    nullableStringAdapter.toJson(writer, value_.workOrderId)
    writer.endObject()
  }
}
