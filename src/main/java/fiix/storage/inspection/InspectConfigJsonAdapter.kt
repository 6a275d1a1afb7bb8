/*
 * Converts InspectConfig to and from JSON through Moshi, handing each field to its own nested
 * adapter. fromJson reads the object's names in any order, skips unknown ones, rejects explicit
 * nulls, and clears one bit of mask1 for each field it sees. When both fields were present it
 * calls the normal constructor. Otherwise it uses reflection to call the Kotlin defaults
 * constructor, passing mask1 so that missing fields take their declared defaults. That constructor
 * is looked up on first need and cached in a volatile field shared by later calls.
 */
package fiix.storage.inspection

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class InspectConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InspectConfig>() {
  /**
   * Each position in this list is the value that selectName returns: 0 for disposition, 1 for
   * options, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("disposition", "options")

  private val dispositionAdapter: JsonAdapter<InspectDisposition> =
      moshi.adapter(InspectDisposition::class.java, emptySet(), "disposition")

  private val optionsAdapter: JsonAdapter<List<InspectOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InspectOption::class.java),
      emptySet(), "options")

  @Volatile
  private var constructorRef: Constructor<InspectConfig>? = null

  override fun fromJson(reader: JsonReader): InspectConfig {
    var disposition: InspectDisposition? = null
    var options: List<InspectOption>? = null
    // All bits start set. Bit 0 stands for disposition and bit 1 for options, and a bit still set
    // tells the defaults constructor to use that parameter's default.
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
          disposition = dispositionAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("disposition", "disposition", reader)
          mask1 = mask1 and 0x1.inv()
        }
        1 -> {
          options = optionsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("options_",
              "options", reader)
          mask1 = mask1 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // Clearing both low bits of -1 gives 0xfffffffc, so this matches only when both fields were
    // read.
    return if (mask1 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      InspectConfig(
          disposition as InspectDisposition,
          options as List<InspectOption>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InspectConfig> = this.constructorRef ?:
          InspectConfig::class.java.getDeclaredConstructor(InspectDisposition::class.java,
              List::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          disposition,
          options,
          mask1,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: InspectConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("disposition")
    dispositionAdapter.toJson(writer, value.disposition)
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InspectConfig").append(')') }
}
