/*
 * Maps MoveAsset to and from a JSON object with the keys assetId, toAssetDestinationId and notes.
 * fromJson records in a bit mask which keys it met. If all three appeared, it calls the primary
 * constructor. Otherwise it passes the mask to the Kotlin default-arguments constructor, which is
 * looked up by reflection once and cached, so missing keys take their declared defaults. toJson
 * writes the three keys in a fixed order.
 */
package fiix.storage.asset.moveasset.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveAssetJsonAdapter(moshi: Moshi) : JsonAdapter<MoveAsset>() {
  private val options: JsonReader.Options = JsonReader.Options.of("assetId", 
      "toAssetDestinationId", 
      "notes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  @Volatile
  private var constructorRef: Constructor<MoveAsset>? = null

  override fun fromJson(reader: JsonReader): MoveAsset {
    var assetId: String? = null
    var assetDestinationId: String? = null
    var notes: String? = null
    // All bits start set, and each key read clears its own bit (assetId bit 0,
    // toAssetDestinationId bit 1, notes bit 2). A bit that is still set makes that parameter use
    // its default.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            assetId = stringAdapter.fromJson(reader)
            _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
            assetDestinationId = stringAdapter.fromJson(reader)
            _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
            notes = stringAdapter.fromJson(reader)
            _mask = _mask and 0xfffffffb.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If only assetId and notes arrive, the mask is -1 and -2 and -5, which is 0xfffffffa. Bit 1
    // stays set, so this check fails and assetDestinationId takes its default.
    if (_mask == 0xfffffff8.toInt()) {
      return MoveAsset(
          assetId = assetId,
          assetDestinationId = assetDestinationId,
          notes = notes
      )
    }
    @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?: MoveAsset::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it } 
    return localConstructor.newInstance(
        assetId,
        assetDestinationId,
        notes,
        _mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MoveAsset?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetId")
    stringAdapter.toJson(writer, value.assetId)
    writer.name("toAssetDestinationId")
    stringAdapter.toJson(writer, value.assetDestinationId)
    writer.name("notes")
    stringAdapter.toJson(writer, value.notes)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MoveAsset").append(')')
    }
}
