/*
 * Converts FiixAssetBOM to and from a JSON object with seven keys, three for the constructor and
 * four for mutable properties. fromJson matches each key against options, reads its value with the
 * adapter for its type and skips unknown keys. It then builds the object from the three
 * constructor values and copies in each of the other four only if its key was seen. toJson writes
 * all seven keys in the same order.
 */
package fiix.storage.asset.bom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class FiixAssetBOMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FiixAssetBOM>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * this list means renumbering the when branches; for example "updated" is 4 and "ordinal" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "quantity", "assetId", "partId",
      "isStockAvailableAtSite", "updated", "id", "ordinal")

  /**
   * JsonAdapter for [FiixAssetBOM.quantity].
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "quantity")

  /**
   * JsonAdapter for [FiixAssetBOM.assetId] and [FiixAssetBOM.partId].
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "assetId")
  
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isStockAvailableAtSite")
  
  /**
   * Shared by the "updated" and "ordinal" keys, which fill syncUpdated and viewOrdinal.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), 
      "syncUpdated")

  /**
   * Used only for the "id" key, whose value goes into remoteId.
   */
  private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remoteId")
  

  public override fun fromJson(reader: JsonReader): FiixAssetBOM {
    var quantity: Double? = null
    var assetId: String? = null
    var partID: String? = null
    // These locals start null to mean the key was not seen; quantity, assetId and partId may also
    // stay null from an explicit JSON null.
    var isStockAvailableAtSite: Boolean? = null
    var syncUpdated: Long? = null
    var remoteId: String? = null
    var viewOrdinal: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> quantity = doubleAdapter.fromJson(reader)
        1 -> assetId = stringAdapter.fromJson(reader)
        2 -> partID = stringAdapter.fromJson(reader)
        // A null read raises the JsonDataException built by unexpectedNull, naming both the
        // property and the JSON key; "updated", "id" and "ordinal" below follow the same rule.
        3 -> isStockAvailableAtSite = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("isStockAvailableAtSite", "isStockAvailableAtSite", reader)
        4 -> syncUpdated = longAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
        5 -> remoteId = remoteIdAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("remoteId", "id", reader)
        6 -> viewOrdinal = longAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FiixAssetBOM(
        quantity = quantity,
        assetId = assetId,
        partId = partID).apply{
      // A key absent from the JSON keeps the value the new instance already holds, so a missing
      // isStockAvailableAtSite stays false.
      this.isStockAvailableAtSite = isStockAvailableAtSite ?: this.isStockAvailableAtSite
      this.syncUpdated = syncUpdated ?: this.syncUpdated
      this.remoteId = remoteId ?: this.remoteId
      this.viewOrdinal = viewOrdinal ?: this.viewOrdinal
    }
  }


  /**
   * Writes "updated", "id" and "ordinal" for syncUpdated, remoteId and viewOrdinal, so fromJson
   * can read this output back.
   */
  public override fun toJson(writer: JsonWriter, value_: FiixAssetBOM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quantity")
    doubleAdapter.toJson(writer, value_.quantity)
    writer.name("assetId")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("partId")
    stringAdapter.toJson(writer, value_.partId)
    writer.name("isStockAvailableAtSite")
    booleanAdapter.toJson(writer, value_.isStockAvailableAtSite)
    writer.name("updated")
    longAdapter.toJson(writer, value_.syncUpdated)
    writer.name("id")
    remoteIdAdapter.toJson(writer, value_.remoteId)
    writer.name("ordinal")
    longAdapter.toJson(writer, value_.viewOrdinal)
    writer.endObject()
  }

  /**
   * 34 is the exact length of "GeneratedJsonAdapter(FiixAssetBOM)": 21 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("FiixAssetBOM").append(')')
  }
}
