/*
 * Converts InspectOption to and from JSON with Moshi. Both string fields share one String adapter,
 * and the type field goes through its own adapter. fromJson accepts names in any order and skips
 * unknown ones. Unlike the config adapter, it keeps explicit nulls, since every field is nullable.
 * Each field it reads clears that field's bit in mask1. If all three fields were seen, the normal
 * constructor runs. Otherwise the defaults constructor is found once by reflection, cached, and
 * given the mask.
 */
package fiix.storage.inspection

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class InspectOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InspectOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<InspectOptionType> =
      moshi.adapter(InspectOptionType::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<InspectOption>? = null

  override fun fromJson(reader: JsonReader): InspectOption {
    var id: String? = null
    var label: String? = null
    var type: InspectOptionType? = null
    // Bit 0 is id, bit 1 is label and bit 2 is type. A bit still set means the field was absent
    // and takes its default.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null result is stored as is, with no unexpectedNull check, because id is nullable.
          id = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0x1.inv()
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0x2.inv()
        }
        2 -> {
          type = typeAdapter.fromJson(reader)
          mask1 = mask1 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared. It matches only when id, label and type
    // all appeared, even if their values were null.
    return if (mask1 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      InspectOption(
          id,
          label,
          type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InspectOption> = this.constructorRef ?:
          InspectOption::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              InspectOptionType::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          id,
          label,
          type,
          mask1,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: InspectOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("InspectOption").append(')') }
}
