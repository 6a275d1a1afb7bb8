/*
 * Converts FiixUnitsOfMeasure objects to and from JSON objects with the keys unit, label, units,
 * precision, updated, id and ordinal. Each typed adapter is taken from Moshi once, when this
 * adapter is built, and every call reuses it. fromJson first collects values into locals. It then
 * builds the object with its no-argument constructor and copies in only what the JSON supplied.
 * toJson writes all seven keys in one fixed order.
 */
package fiix.storage.lookup

import app.maintenance.data.MeasureUnits
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixUnitsOfMeasureJsonAdapter(moshi: Moshi) : JsonAdapter<FiixUnitsOfMeasure>() {
  /**
   * selectName returns the position of a key in this list, and fromJson's when branches match on
   * that number, so a reorder here needs the same reorder there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unit", "label", "units",
      "precision", "updated", "id", "ordinal")

  private val unitsSymbolAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "unitsSymbol")

  private val unitsAdapter: JsonAdapter<MeasureUnits> =
      moshi.adapter(MeasureUnits::class.java, emptySet(), "units")

  private val precisionAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "precision")

  private val syncUpdatedAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "syncUpdated")

  private val remoteIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "remoteId")

  override fun fromJson(reader: JsonReader): FiixUnitsOfMeasure {
    var unitsSymbol: String? = null

    // Each Set flag tells an absent key from one sent as JSON null. A null that was sent is still
    // copied onto the result, while an absent key leaves the constructor's value.
    var unitsSymbolSet = false

    var unitsLabel: String? = null

    var unitsLabelSet = false

    var units: MeasureUnits? = null

    var unitsSet = false

    var precision: Int? = null

    var syncUpdated: Long? = null

    var remoteId: String? = null

    var viewOrdinal: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          unitsSymbol = unitsSymbolAdapter.fromJson(reader)
          unitsSymbolSet = true
        }
        1 -> {
          // The label goes through the same String adapter as the unit symbol, both here and in
          // toJson.
          unitsLabel = unitsSymbolAdapter.fromJson(reader)
          unitsLabelSet = true
        }
        2 -> {
          units = unitsAdapter.fromJson(reader)
          unitsSet = true
        }
        // These four keys may be left out, but a JSON null for any of them throws, with a message
        // naming both the property and the JSON key.
        3 -> precision = precisionAdapter.fromJson(reader) ?: throw unexpectedNull("precision",
            "precision", reader)
        4 -> syncUpdated = syncUpdatedAdapter.fromJson(reader) ?: throw unexpectedNull("syncUpdated",
            "updated", reader)
        5 -> remoteId = remoteIdAdapter.fromJson(reader) ?: throw unexpectedNull("remoteId", "id",
            reader)
        6 -> viewOrdinal = syncUpdatedAdapter.fromJson(reader) ?: throw unexpectedNull("viewOrdinal",
            "ordinal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after the loop, so a key repeated in the JSON takes effect once,
    // with its last value.
    val result = FiixUnitsOfMeasure()
    if (unitsSymbolSet) {
      result.unitsSymbol = unitsSymbol
    }
    if (unitsLabelSet) {
      result.unitsLabel = unitsLabel
    }
    if (unitsSet) {
      result.units = units
    }
    // A null local can only mean the key never appeared, so the elvis keeps whatever the
    // constructor assigned.
    result.precision = precision ?: result.precision
    result.syncUpdated = syncUpdated ?: result.syncUpdated
    result.remoteId = remoteId ?: result.remoteId
    result.viewOrdinal = viewOrdinal ?: result.viewOrdinal
    return result
  }

  override fun toJson(writer: JsonWriter, value: FiixUnitsOfMeasure?) {
    if (value == null) {
      // A null object is refused here, not written as JSON null, so callers that need nulls use
      // the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit")
    unitsSymbolAdapter.toJson(writer, value.unitsSymbol)
    writer.name("label")
    unitsSymbolAdapter.toJson(writer, value.unitsLabel)
    writer.name("units")
    unitsAdapter.toJson(writer, value.units)
    writer.name("precision")
    precisionAdapter.toJson(writer, value.precision)
    writer.name("updated")
    syncUpdatedAdapter.toJson(writer, value.syncUpdated)
    writer.name("id")
    remoteIdAdapter.toJson(writer, value.remoteId)
    writer.name("ordinal")
    syncUpdatedAdapter.toJson(writer, value.viewOrdinal)
    writer.endObject()
  }

  /**
   * The capacity 40 is the exact length of GeneratedJsonAdapter(FiixUnitsOfMeasure): 21 + 18 + 1
   * characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FiixUnitsOfMeasure").append(')')
    }
}
