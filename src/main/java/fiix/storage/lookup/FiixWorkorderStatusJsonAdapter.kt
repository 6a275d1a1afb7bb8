/*
 * Reads and writes FiixWorkorderStatus as a JSON object with the keys name, control, updated, id
 * and ordinal. fromJson collects each value into a local, using the index that selectName returns
 * for the key. After the closing brace it creates the entity with its no-argument constructor and
 * applies only the values that were read. toJson emits the same five keys in a fixed order, using
 * the adapters built from Moshi at construction.
 */
package fiix.storage.lookup

import app.workorder5.WorkorderStatus
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixWorkorderStatusJsonAdapter(moshi: Moshi) : JsonAdapter<FiixWorkorderStatus>() {
  /**
   * Positions in this list are the case numbers in fromJson: name 0, control 1, updated 2, id 3,
   * ordinal 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "control",
      "updated", "id", "ordinal")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val controlAdapter: JsonAdapter<WorkorderStatus> =
      moshi.adapter(WorkorderStatus::class.java, emptySet(), "control")

  private val syncUpdatedAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "syncUpdated")

  private val remoteIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "remoteId")

  override fun fromJson(reader: JsonReader): FiixWorkorderStatus {
    var name: String? = null

    // nameSet and controlSet let an explicit JSON null overwrite the entity's value, while a
    // missing key leaves it untouched.
    var nameSet = false

    var control: WorkorderStatus? = null

    var controlSet = false

    var syncUpdated: Long? = null

    var remoteId: String? = null

    var viewOrdinal: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
          nameSet = true
        }
        1 -> {
          control = controlAdapter.fromJson(reader)
          controlSet = true
        }
        // updated, id and ordinal may be missing but not null, and a null throws naming the
        // property and the key. ordinal reuses the Long adapter of updated.
        2 -> syncUpdated = syncUpdatedAdapter.fromJson(reader) ?: throw unexpectedNull("syncUpdated",
            "updated", reader)
        3 -> remoteId = remoteIdAdapter.fromJson(reader) ?: throw unexpectedNull("remoteId", "id",
            reader)
        4 -> viewOrdinal = syncUpdatedAdapter.fromJson(reader) ?: throw unexpectedNull("viewOrdinal",
            "ordinal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = FiixWorkorderStatus()
    if (nameSet) {
      result.name = name
    }
    if (controlSet) {
      result.control = control
    }
    // An elvis falls back to the constructor's value only when the key never appeared, because a
    // JSON null would already have thrown above.
    result.syncUpdated = syncUpdated ?: result.syncUpdated
    result.remoteId = remoteId ?: result.remoteId
    result.viewOrdinal = viewOrdinal ?: result.viewOrdinal
    return result
  }

  override fun toJson(writer: JsonWriter, value: FiixWorkorderStatus?) {
    // A null object throws, and wrapping this adapter with nullSafe() is what lets nulls through.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("control")
    controlAdapter.toJson(writer, value.control)
    writer.name("updated")
    syncUpdatedAdapter.toJson(writer, value.syncUpdated)
    writer.name("id")
    remoteIdAdapter.toJson(writer, value.remoteId)
    writer.name("ordinal")
    syncUpdatedAdapter.toJson(writer, value.viewOrdinal)
    writer.endObject()
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(FiixWorkorderStatus): 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FiixWorkorderStatus").append(')')
    }
}
