/*
 * Reads and writes FileDetails as a JSON object with the keys size and uploadTime, each through an
 * adapter taken from the given Moshi instance. fromJson matches names against a prepared options
 * list and throws on null or missing values; toJson writes both keys in a fixed order.
 */
package fiix.tech.network.sync2.workers.push.post

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FileDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FileDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("size", "uploadTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "size")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "uploadTime")

  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(FileDetails): 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FileDetails").append(')') }

  override fun fromJson(reader: JsonReader): FileDetails {
    var size: String? = null
    var uploadTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, 0 for size and 1 for uploadTime, or -1 for any
      // other name. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> size = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("size", "size",
            reader)
        1 -> uploadTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("uploadTime",
            "uploadTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: FileDetails? = null
    // Missing keys are reported only after the whole object was read, so unknown keys have already
    // been skipped.
    result =  FileDetails(
        size = size ?: throw JsonUtil.missingProperty("size", "size", reader),
        uploadTime = uploadTime ?: throw JsonUtil.missingProperty("uploadTime", "uploadTime", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: FileDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    stringAdapter.toJson(writer, value_.size)
    writer.name("uploadTime")
    longAdapter.toJson(writer, value_.uploadTime)
    writer.endObject()
  }
}
