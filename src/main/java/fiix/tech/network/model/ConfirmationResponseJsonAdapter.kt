/*
 * Converts ConfirmationResponse to and from a JSON object with the keys refId and status. fromJson
 * reads each key once into a local variable and builds the object only after endObject, so both
 * keys must be present and non-null. toJson always writes refId and then status.
 */
package fiix.tech.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConfirmationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfirmationResponse>() {
  /**
   * The index of each name is its case label in fromJson: 0 is refId and 1 is status. If you
   * reorder the names, reorder the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("refId", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  /**
   * 42 is the exact length of GeneratedJsonAdapter(ConfirmationResponse): 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ConfirmationResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConfirmationResponse {
    var refId: String? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of being stored. A repeated key overwrites the earlier
          // value.
          refId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("refId", "refId", reader)
        }
        1 -> {
          status = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status", "status", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConfirmationResponse(
        refId = refId ?: throw JsonUtil.missingProperty("refId", "refId", reader),
        status = status ?: throw JsonUtil.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfirmationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refId")
    stringAdapter.toJson(writer, value_.refId)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
