/*
 * Converts AuthConnections to and from JSON with Moshi, reusing one String adapter for both
 * fields. fromJson stores matched keys in local nullables, skips unknown ones, and builds the
 * object only after the closing brace. toJson writes name then label and rejects null input.
 */
package fiix.storage.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthConnectionsJsonAdapter(moshi: Moshi) : JsonAdapter<AuthConnections>() {
  /**
   * Order must match the when branches in fromJson: "name" is index 0 and "label" is index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AuthConnections").append(')') }

  override fun fromJson(reader: JsonReader): AuthConnections {
    var name: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as JSON null throws unexpectedNull here; a repeated key overwrites the
        // earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name",
            reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("label", "label",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty; for example {"name":"a"} fails on label.
    return AuthConnections(
        name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
        label = label ?: throw JsonUtil.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthConnections?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
