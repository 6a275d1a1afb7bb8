/*
 * Converts WorkOrderAssetDto to and from a JSON object whose keys differ from the property names:
 * assetLabel to name, updated to syncUpdated, id to remoteId and ordinal to viewOrdinal. toJson
 * writes all six keys in a fixed order through delegate adapters fetched once from Moshi. fromJson
 * accepts keys in any order, records which appeared in a bitmask, and then calls either the
 * primary constructor or a cached reflective one that fills absent properties with their defaults.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

public class WorkOrderAssetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WorkOrderAssetDto>() {
  /**
   * selectName returns the index of a key in this list, so the when branches 0 to 5 in fromJson
   * must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetLabel", "assetId",
      "workOrderId", "updated", "id", "ordinal")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "syncUpdated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remoteId")

  /**
   * Looked up lazily on the first partial object and reused; if threads race, each finds the same
   * constructor, so either write is fine.
   */
  @Volatile
  private var constructorRef: Constructor<WorkOrderAssetDto>? = null

  /**
   * A null value is rejected rather than written as JSON null; callers wanting null output wrap
   * this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: WorkOrderAssetDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetLabel")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("assetId")
    this.nullableStringAdapter.toJson(writer, value_.assetId)
    writer.name("workOrderId")
    this.nullableStringAdapter.toJson(writer, value_.workorderId)
    writer.name("updated")
    this.longAdapter.toJson(writer, value_.syncUpdated)
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.remoteId)
    writer.name("ordinal")
    this.longAdapter.toJson(writer, value_.viewOrdinal)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): WorkOrderAssetDto? {
    // Starts with all bits set; each recognised key clears its own bit, from bit 0 for assetLabel
    // to bit 5 for ordinal, so a set bit marks an absent key.
    var mask0 = -1
    var name: String? = null
    var assetId: String? = null
    var workorderId: String? = null
    // Placeholder only: if updated is absent its bit stays set and the constructor ignores this
    // value.
    var syncUpdated: Long? = 0L
    var remoteId: String? = null
    var viewOrdinal: Long? = 0L
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1.inv() and -1)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          assetId = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (2.inv() and -1)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          workorderId = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (4.inv() and -1)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          syncUpdated = this.longAdapter.fromJson(reader)
          if (syncUpdated == null) {
            // An explicit null for a non-null property fails with an error naming both the
            // property and the JSON key instead of using the default.
            throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
          }
          // $mask = $mask and (8.inv() and -1)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          remoteId = this.stringAdapter.fromJson(reader)
          if (remoteId == null) {
            throw JsonUtil.unexpectedNull("remoteId", "id", reader)
          }
          // $mask = $mask and (16.inv() and -1)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          viewOrdinal = this.longAdapter.fromJson(reader)
          if (viewOrdinal == null) {
            throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
          }
          // $mask = $mask and (32.inv() and -1)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, so every key was seen. JSON with only id and
    // updated leaves 0xffffffe7 and takes the reflective path.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val retVal = fiix.tech.network.model.dto.WorkOrderAssetDto(name = name, assetId = assetId,
          workorderId = workorderId, syncUpdated = syncUpdated!!, remoteId = remoteId!!,
          viewOrdinal = viewOrdinal!!)
      return retVal
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    var localConstructor = this.constructorRef
    if (localConstructor == null) {
      // Six property types, with primitive long for both Long fields, then the int mask and marker
      // of Kotlin's defaults constructor; this list must track the data class constructor.
      localConstructor = fiix.tech.network.model.dto.WorkOrderAssetDto::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Long::class.javaPrimitiveType, kotlin.String::class.java, kotlin.Long::class.javaPrimitiveType, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    val retVal = localConstructor.newInstance(name, assetId, workorderId, syncUpdated,
        remoteId, viewOrdinal, mask0, null)
    return retVal
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WorkOrderAssetDto").append(')') }
}
