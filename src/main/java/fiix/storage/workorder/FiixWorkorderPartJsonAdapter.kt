/*
 * Converts FiixWorkorderPart objects to and from JSON objects through Moshi, in the same way as
 * the asset adapter but with twenty keys. fromJson reads each known key into a local and skips
 * unknown keys. A bit mask records which nullable keys appeared, and only those are copied onto a
 * freshly constructed part. The three non-null quantities and the update, id and ordinal values
 * throw on a JSON null and keep their defaults when absent. toJson writes the twenty keys back in
 * the order of the option table.
 */
package fiix.storage.workorder

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FiixWorkorderPartJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiixWorkorderPart>() {
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FiixWorkorderPart").append(')')
    }

  /**
   * selectName returns the position in this list, and each when branch in fromJson is numbered to
   * match it; "partCode" at 8 fills code and "partName" at 9 fills name, so adding or moving a key
   * means renumbering both the branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workOrderId", "assetId",
      "stockId", "partId", "plannedQuantity", "consumedQuantity", "deltaQuantity", "stockQuantity",
      "partCode", "partName", "barcode", "locationId", "location", "aisle", "row", "bin", "imageUrl",
      "updated", "id", "ordinal")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "workorderId")

  /**
   * Boxed Double lookup so a JSON null can decode to null for plannedQuantity, the only nullable
   * number in the part.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "plannedQuantity")

  /**
   * Primitive Double lookup, typed non-null; fromJson treats a null result from it as an error for
   * the three non-null quantities.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "consumedQuantity")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "syncUpdated")

  private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remoteId")

  /**
   * An absent key leaves its local null, and a repeated key overwrites its local, so the last
   * occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): FiixWorkorderPart {
    var workorderId: String? = null
    var assetId: String? = null
    var stockId: String? = null
    var partId: String? = null
    var plannedQuantity: Double? = null
    var consumedQuantity: Double? = null
    var deltaQuantity: Double? = null
    var stockQuantity: Double? = null
    var code: String? = null
    var name: String? = null
    var barcode: String? = null
    var locationId: String? = null
    var location: String? = null
    var aisle: String? = null
    var row: String? = null
    var bin: String? = null
    var imageUrl: String? = null
    var syncUpdated: Long? = null
    var remoteId: String? = null
    var viewOrdinal: Long? = null
    // A cleared bit marks a nullable key that was present in the JSON
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          workorderId = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          assetId = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          stockId = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          partId = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        // plannedQuantity is nullable, so it uses the mask like the strings: bit 4 records that
        // the key was present, even with a null value.
        4 -> {
          plannedQuantity = nullableDoubleAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        // A JSON null for any of these three quantities throws an unexpected-null error naming the
        // property and key; only absence falls back to the 0.0 default.
        5 -> consumedQuantity = doubleAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("consumedQuantity", "consumedQuantity", reader)
        6 -> deltaQuantity = doubleAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("deltaQuantity", "deltaQuantity", reader)
        7 -> stockQuantity = doubleAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("stockQuantity", "stockQuantity", reader)
        // Mask bits follow option positions, so bits 5 to 7 stay unused for the non-null
        // quantities, and partCode clears bit 8 (0x100).
        8 -> {
          code = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          name = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          barcode = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          locationId = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          location = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffefff.toInt()
        }
        13 -> {
          aisle = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          row = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          bin = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          imageUrl = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffeffff.toInt()
        }
        17 -> syncUpdated = longAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
        18 -> remoteId = remoteIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("remoteId",
            "id", reader)
        19 -> viewOrdinal = longAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
        -1 -> {
          // selectName returned -1 for a key outside the table; skipping the name and its whole
          // value keeps the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The part is built with its no-argument constructor before the overlay, so consumedQuantity,
    // deltaQuantity and stockQuantity start at 0.0 and nullable properties start at null.
    @Suppress("DEPRECATION")
    val result = FiixWorkorderPart().apply {
      if ((_mask0 and 0x1) == 0) this.workorderId = workorderId
      if ((_mask0 and 0x2) == 0) this.assetId = assetId
      if ((_mask0 and 0x4) == 0) this.stockId = stockId
      if ((_mask0 and 0x8) == 0) this.partId = partId
      // Example: {"plannedQuantity": null} clears bit 4, so _mask0 and 0x10 is 0 and null is
      // assigned; without the key bit 4 stays set and nothing is assigned.
      if ((_mask0 and 0x10) == 0) this.plannedQuantity = plannedQuantity
      // Example: with no "consumedQuantity" key the local stays null, so the elvis keeps the 0.0
      // default; a present value such as 2.5 replaces it.
      this.consumedQuantity = consumedQuantity ?: this.consumedQuantity
      this.deltaQuantity = deltaQuantity ?: this.deltaQuantity
      this.stockQuantity = stockQuantity ?: this.stockQuantity
      if ((_mask0 and 0x100) == 0) this.code = code
      if ((_mask0 and 0x200) == 0) this.name = name
      if ((_mask0 and 0x400) == 0) this.barcode = barcode
      if ((_mask0 and 0x800) == 0) this.locationId = locationId
      if ((_mask0 and 0x1000) == 0) this.location = location
      if ((_mask0 and 0x2000) == 0) this.aisle = aisle
      if ((_mask0 and 0x4000) == 0) this.row = row
      if ((_mask0 and 0x8000) == 0) this.bin = bin
      // imageUrl at position 16 uses bit 16 (0x10000), the highest bit used, which still fits
      // within the single Int mask.
      if ((_mask0 and 0x10000) == 0) this.imageUrl = imageUrl
      this.syncUpdated = syncUpdated ?: this.syncUpdated
      this.remoteId = remoteId ?: this.remoteId
      this.viewOrdinal = viewOrdinal ?: this.viewOrdinal
    }
    return result
  }

  /**
   * Every key is written on each call, including those whose property is null, and a null root
   * throws; callers that need a JSON null must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: FiixWorkorderPart?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workOrderId")
    stringAdapter.toJson(writer, value.workorderId)
    writer.name("assetId")
    stringAdapter.toJson(writer, value.assetId)
    writer.name("stockId")
    stringAdapter.toJson(writer, value.stockId)
    writer.name("partId")
    stringAdapter.toJson(writer, value.partId)
    writer.name("plannedQuantity")
    nullableDoubleAdapter.toJson(writer, value.plannedQuantity)
    writer.name("consumedQuantity")
    doubleAdapter.toJson(writer, value.consumedQuantity)
    writer.name("deltaQuantity")
    doubleAdapter.toJson(writer, value.deltaQuantity)
    writer.name("stockQuantity")
    doubleAdapter.toJson(writer, value.stockQuantity)
    writer.name("partCode")
    stringAdapter.toJson(writer, value.code)
    writer.name("partName")
    stringAdapter.toJson(writer, value.name)
    writer.name("barcode")
    stringAdapter.toJson(writer, value.barcode)
    writer.name("locationId")
    stringAdapter.toJson(writer, value.locationId)
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("aisle")
    stringAdapter.toJson(writer, value.aisle)
    writer.name("row")
    stringAdapter.toJson(writer, value.row)
    writer.name("bin")
    stringAdapter.toJson(writer, value.bin)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("updated")
    longAdapter.toJson(writer, value.syncUpdated)
    writer.name("id")
    remoteIdAdapter.toJson(writer, value.remoteId)
    writer.name("ordinal")
    longAdapter.toJson(writer, value.viewOrdinal)
    writer.endObject()
  }
}
