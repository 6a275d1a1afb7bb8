/*
 * Converts InspectResult to and from JSON with Moshi. The class has no constructor parameters, so
 * fromJson builds an empty InspectResult and then assigns only the properties that appeared in the
 * JSON. Absent fields keep the initial values set by the class. A null disposition is an error,
 * while option may legitimately be null. toJson always writes both names, disposition first.
 */
package fiix.storage.inspection

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InspectResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InspectResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("disposition", "option")

  private val dispositionAdapter: JsonAdapter<InspectDisposition> =
      moshi.adapter(InspectDisposition::class.java, emptySet(), "disposition")

  private val optionAdapter: JsonAdapter<InspectOption?> = moshi.adapter(InspectOption::class.java,
      emptySet(), "option")

  override fun fromJson(reader: JsonReader): InspectResult {
    var disposition: InspectDisposition? = null
    var option: InspectOption? = null
    // Records that the option name appeared at all. An explicit null is then assigned, while a
    // missing name leaves option at its initial value.
    var hasNullFor1 = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          disposition = dispositionAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("disposition", "disposition", reader)
        }
        1 -> {
          option = optionAdapter.fromJson(reader)
          hasNullFor1 = true
        }
      }
    }
    reader.endObject()
    val result = InspectResult()
    // A missing disposition keeps the new instance's own initial value, UNSET.
    result.disposition = disposition ?: result.disposition
    if (hasNullFor1) {
      result.option = option
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: InspectResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("disposition")
    dispositionAdapter.toJson(writer, value.disposition)
    writer.name("option")
    optionAdapter.toJson(writer, value.option)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InspectResult").append(')') }
}
