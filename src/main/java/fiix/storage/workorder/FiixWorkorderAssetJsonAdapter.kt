/*
 * Converts FiixWorkorderAsset objects to and from JSON objects through Moshi. fromJson matches
 * each key against a fixed option table, decodes the value into a local with one of four delegate
 * adapters, and skips unknown keys. A nullable string property is applied only when its key
 * appeared, which a bit in a mask records. The non-null numeric and id properties reject a JSON
 * null and keep the new instance's defaults when their key is absent. toJson writes all thirteen
 * keys in a fixed order.
 */
package fiix.storage.workorder

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FiixWorkorderAssetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiixWorkorderAsset>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FiixWorkorderAsset").append(')')
    }

  /**
   * Order here is the contract with the when branches in fromJson: selectName returns a key's
   * position, so "assetLabel" at 1 fills name and "location" at 2 fills description; reordering
   * keys without renumbering branches sends values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "assetLabel", "location",
      "imageUrl", "effortEstimate", "effortApplied", "tasksTotal", "tasksClosed", "assetId",
      "workOrderId", "updated", "id", "ordinal")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "effortEstimate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tasksTotal")

  /**
   * Same String lookup as stringAdapter but typed non-null, so fromJson turns a null result for
   * the "id" key into an error instead of storing it.
   */
  private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remoteId")

  /**
   * Each key overwrites its local, so a duplicated key keeps its last value; an absent key leaves
   * its local null.
   */
  public override fun fromJson(reader: JsonReader): FiixWorkorderAsset {
    var code: String? = null
    var name: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var effortEstimate: Long? = null
    var effortApplied: Long? = null
    var tasksTotal: Int? = null
    var tasksClosed: Int? = null
    var assetId: String? = null
    var workorderId: String? = null
    var syncUpdated: Long? = null
    var remoteId: String? = null
    var viewOrdinal: Long? = null
    // A cleared bit marks a nullable key that was present in the JSON
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageUrl = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        // Non-null numeric keys set no mask bit: a JSON null throws an unexpected-null error
        // naming the property and key, so a null local later can only mean the key was absent.
        4 -> effortEstimate = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("effortEstimate",
            "effortEstimate", reader)
        5 -> effortApplied = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("effortApplied",
            "effortApplied", reader)
        6 -> tasksTotal = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tasksTotal",
            "tasksTotal", reader)
        7 -> tasksClosed = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tasksClosed",
            "tasksClosed", reader)
        8 -> {
          assetId = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          workorderId = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffdff.toInt()
        }
        10 -> syncUpdated = longAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
        11 -> remoteId = remoteIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("remoteId",
            "id", reader)
        12 -> viewOrdinal = longAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
        -1 -> {
          // Consuming both the unknown name and its whole value keeps the reader positioned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument constructor runs first, so every property whose key was missing keeps its
    // default.
    @Suppress("DEPRECATION")
    val result = FiixWorkorderAsset().apply {
      // Example: {"code": null} clears bit 0, so _mask0 and 0x1 is 0 and assetCode is set to null;
      // with no "code" key the bit stays 1 and the default survives.
      if ((_mask0 and 0x1) == 0) this.assetCode = code
      if ((_mask0 and 0x2) == 0) this.name = name
      if ((_mask0 and 0x4) == 0) this.description = description
      if ((_mask0 and 0x8) == 0) this.imageUrl = imageUrl
      // Since a present null already threw, a null local here means absent, and the property is
      // reassigned its own current value.
      this.effortEstimate = effortEstimate ?: this.effortEstimate
      this.effortApplied = effortApplied ?: this.effortApplied
      this.tasksTotal = tasksTotal ?: this.tasksTotal
      this.tasksClosed = tasksClosed ?: this.tasksClosed
      if ((_mask0 and 0x100) == 0) this.assetId = assetId
      if ((_mask0 and 0x200) == 0) this.workorderId = workorderId
      this.syncUpdated = syncUpdated ?: this.syncUpdated
      this.remoteId = remoteId ?: this.remoteId
      this.viewOrdinal = viewOrdinal ?: this.viewOrdinal
    }
    return result
  }

  /**
   * A null root throws here; callers that need a JSON null must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: FiixWorkorderAsset?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.assetCode)
    writer.name("assetLabel")
    stringAdapter.toJson(writer, value.name)
    writer.name("location")
    stringAdapter.toJson(writer, value.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("effortEstimate")
    longAdapter.toJson(writer, value.effortEstimate)
    writer.name("effortApplied")
    longAdapter.toJson(writer, value.effortApplied)
    writer.name("tasksTotal")
    intAdapter.toJson(writer, value.tasksTotal)
    writer.name("tasksClosed")
    intAdapter.toJson(writer, value.tasksClosed)
    writer.name("assetId")
    stringAdapter.toJson(writer, value.assetId)
    writer.name("workOrderId")
    stringAdapter.toJson(writer, value.workorderId)
    writer.name("updated")
    longAdapter.toJson(writer, value.syncUpdated)
    writer.name("id")
    remoteIdAdapter.toJson(writer, value.remoteId)
    writer.name("ordinal")
    longAdapter.toJson(writer, value.viewOrdinal)
    writer.endObject()
  }
}
