/*
 * Reads and writes DeviceInstance as JSON with the keys installId, instanceId and deviceOs, mapped
 * to the properties installId, instanceId and os. fromJson records each key it sees by clearing a
 * bit in mask0. If all three keys appeared, it calls the constructor directly. Otherwise it calls
 * Kotlin's defaults constructor by reflection, so missing properties get their declared defaults
 * instead of null.
 */
package fiix.tech.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class DeviceInstanceJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInstance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("installId", "instanceId", "deviceOs")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "installId")

  private val deviceOsAdapter: JsonAdapter<DeviceOs> =
      moshi.adapter(DeviceOs::class.java, emptySet(), "os")

  @Volatile
  private var constructorRef: Constructor<DeviceInstance>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DeviceInstance").append(')') }

  override fun fromJson(reader: JsonReader): DeviceInstance {
    var installId: String? = null
    var instanceId: String? = null
    var os: DeviceOs? = null
    // Every bit starts set, meaning every property uses its default. Bits 0, 1 and 2 stand for
    // installId, instanceId and os.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          installId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          instanceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null for deviceOs throws, so os is non-null whenever bit 2 is cleared.
          os = deviceOsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("os", "deviceOs", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"installId":"a"} leaves mask0 at 0xfffffffe rather than 0xfffffff8. The
    // reflective path then runs, instanceId gets its default null, and os gets its default
    // ANDROID.
    return if (mask0 == 0xfffffff8.toInt()) {
      DeviceInstance(
          installId = installId,
          instanceId = instanceId,
          os = os as DeviceOs
      )
    } else {
      val localConstructor = this.constructorRef ?:
          DeviceInstance::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          DeviceOs::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          installId,
          instanceId,
          os,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceInstance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("installId")
    nullableStringAdapter.toJson(writer, value_.installId)
    writer.name("instanceId")
    nullableStringAdapter.toJson(writer, value_.instanceId)
    writer.name("deviceOs")
    deviceOsAdapter.toJson(writer, value_.os)
    writer.endObject()
  }
}
