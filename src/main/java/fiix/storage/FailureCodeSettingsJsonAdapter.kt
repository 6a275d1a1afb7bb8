/*
 * Converts FailureCodeSettings to and from a JSON object with the keys allowWorkOrderSearch and
 * applyRules. fromJson reads both into nullable locals while skipping unknown keys, and builds the
 * data class only after the object closes. toJson always writes both keys.
 */
package fiix.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class FailureCodeSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<FailureCodeSettings>() {
  /**
   * The index order here matches the 0 and 1 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allowWorkOrderSearch",
      "applyRules")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAllowSeeClosedWOs")

  public override fun fromJson(reader: JsonReader): FailureCodeSettings {
    var isAllowSeeClosedWOs: Boolean? = null
    var isApplyRules: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with null throws unexpectedNull immediately, and a repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isAllowSeeClosedWOs = booleanAdapter.fromJson(reader)
          if (isAllowSeeClosedWOs == null) {
            throw Util.unexpectedNull("isAllowSeeClosedWOs", "allowWorkOrderSearch", reader)
          }
        }
        1 -> {
          isApplyRules = booleanAdapter.fromJson(reader)
          if (isApplyRules == null) {
            throw Util.unexpectedNull("isApplyRules", "applyRules", reader)
          }
        }
      }
    }
    reader.endObject()
    // Unlike the BaseEntity adapter, a missing key throws missingProperty instead of falling back
    // to a default. Example: {"applyRules":true} fails naming isAllowSeeClosedWOs, while
    // {"allowWorkOrderSearch":false,"applyRules":true,"x":1} parses.
    return FailureCodeSettings(
        isAllowSeeClosedWOs = isAllowSeeClosedWOs ?: throw
            Util.missingProperty("isAllowSeeClosedWOs", "allowWorkOrderSearch", reader),
        isApplyRules = isApplyRules ?: throw Util.missingProperty("isApplyRules", "applyRules", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FailureCodeSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowWorkOrderSearch")
    booleanAdapter.toJson(writer, value.isAllowSeeClosedWOs)
    writer.name("applyRules")
    booleanAdapter.toJson(writer, value.isApplyRules)
    writer.endObject()
  }

  /**
   * Capacity 41 is exactly the length of GeneratedJsonAdapter(FailureCodeSettings).
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FailureCodeSettings").append(')')
  }
}
