/*
 * Converts BaseEntity to and from a JSON object with the keys updated, id and ordinal. fromJson
 * collects the three values and then copies the ones it found onto a newly constructed BaseEntity,
 * so absent keys keep that object's defaults and every other field keeps its constructor value.
 * toJson always writes all three keys.
 */
package fiix.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class BaseEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BaseEntity>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the 0, 1 and 2
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "id", "ordinal")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "syncUpdated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remoteId")

  public override fun fromJson(reader: JsonReader): BaseEntity {
    var syncUpdated: Long? = null
    var remoteId: String? = null
    var viewOrdinal: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, a repeated key overwrites the earlier value, and a key present
      // with null throws at once. Example: {"id":"a1","x":5} gives remoteId a1, with syncUpdated
      // and viewOrdinal left at 0.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          syncUpdated = longAdapter.fromJson(reader)
          if (syncUpdated == null) {
            throw Util.unexpectedNull("syncUpdated", "updated", reader)
          }
        }
        1 -> {
          remoteId = stringAdapter.fromJson(reader)
          if (remoteId == null) {
            throw Util.unexpectedNull("remoteId", "id", reader)
          }
        }
        2 -> {
          viewOrdinal = longAdapter.fromJson(reader)
          if (viewOrdinal == null) {
            throw Util.unexpectedNull("viewOrdinal", "ordinal", reader)
          }
        }
      }
    }
    reader.endObject()
    return BaseEntity().apply {
      this.syncUpdated = syncUpdated ?: this.syncUpdated
      this.remoteId = remoteId ?: this.remoteId
      this.viewOrdinal = viewOrdinal ?: this.viewOrdinal
    }
  }

  public override fun toJson(writer: JsonWriter, value: BaseEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updated")
    longAdapter.toJson(writer, value.syncUpdated)
    writer.name("id")
    stringAdapter.toJson(writer, value.remoteId)
    writer.name("ordinal")
    longAdapter.toJson(writer, value.viewOrdinal)
    writer.endObject()
  }

  /**
   * Capacity 32 is exactly the length of GeneratedJsonAdapter(BaseEntity).
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BaseEntity").append(')')
  }
}
