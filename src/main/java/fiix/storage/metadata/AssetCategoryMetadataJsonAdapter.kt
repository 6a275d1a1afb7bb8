/*
 * Converts AssetCategoryMetadata to and from a JSON object with the keys categoryId,
 * isMoveTrackingEnabled and isMoveControlEnabled. fromJson records in a bit mask which of the
 * three constructor parameters the JSON supplied. With all three present it calls the constructor
 * directly. Otherwise it calls the Kotlin default-arguments constructor through reflection, and
 * that constructor fills in the defaults. toJson always writes all three keys.
 */
package fiix.storage.metadata

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AssetCategoryMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<AssetCategoryMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId",
      "isMoveTrackingEnabled", "isMoveControlEnabled")

  private val assetCategoryIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "assetCategoryId")

  private val moveTrackingAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "moveTracking")

  /**
   * The reflected constructor is cached after the first lookup. Volatile makes a stored reference
   * visible to other threads, and a concurrent first lookup only finds the same constructor again.
   */
  @Volatile
  private var constructorRef: Constructor<AssetCategoryMetadata>? = null

  override fun fromJson(reader: JsonReader): AssetCategoryMetadata {
    // These starting values only fill argument slots, because the constructor ignores a parameter
    // whose mask bit is still set.
    var moveTracking: Boolean? = false
    var assetCategoryId: String? = null
    var moveControl: Boolean? = false
    // -1 has every bit set. Each key that is read clears its bit: 0x1 for categoryId, 0x2 for move
    // tracking and 0x4 for move control.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          assetCategoryId = assetCategoryIdAdapter.fromJson(reader)
              ?: throw unexpectedNull("assetCategoryId", "categoryId", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          moveTracking = moveTrackingAdapter.fromJson(reader)
              ?: throw unexpectedNull("moveTracking", "isMoveTrackingEnabled", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          // The Boolean adapter created for moveTracking also reads and writes moveControl.
          moveControl = moveTrackingAdapter.fromJson(reader) ?: throw unexpectedNull("moveControl",
              "isMoveControlEnabled", reader)
          mask = mask and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys read, the mask is -1 with its low three bits cleared, that is
    // 0xfffffff8, so no defaults are needed. If only categoryId came, the mask is 0xfffffffe, bits
    // 0x2 and 0x4 stay set, and reflection is used.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AssetCategoryMetadata(assetCategoryId!!, moveTracking!!, moveControl!!)
    }
    // There are unset parameters with defaults. Fall back to reflection.
    // Look up the constructor parameters only once.
    val localConstructor: Constructor<AssetCategoryMetadata> = this.constructorRef ?:
        AssetCategoryMetadata::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Bits still set tell the constructor which parameters take their defaults. For example, a
    // missing categoryId becomes "" even though null is passed. The final null fills the
    // DefaultConstructorMarker parameter.
    return localConstructor.newInstance(assetCategoryId, moveTracking, moveControl, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: AssetCategoryMetadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryId")
    assetCategoryIdAdapter.toJson(writer, value.assetCategoryId)
    writer.name("isMoveTrackingEnabled")
    moveTrackingAdapter.toJson(writer, value.moveTracking)
    writer.name("isMoveControlEnabled")
    moveTrackingAdapter.toJson(writer, value.moveControl)
    writer.endObject()
  }

  /**
   * 43 is the exact length of GeneratedJsonAdapter(AssetCategoryMetadata): 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AssetCategoryMetadata").append(')')
    }
}
