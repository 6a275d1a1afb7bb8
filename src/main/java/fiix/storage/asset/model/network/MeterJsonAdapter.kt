/*
 * Reads and writes Meter as a JSON object with eleven keys, one per constructor parameter.
 * fromJson stores each key it finds in a nullable local and clears that key's bit in mask0. When
 * every key was seen it calls the Meter constructor directly; otherwise it calls Kotlin's
 * synthetic default-argument constructor by reflection, so missing keys take Meter's defaults.
 * That constructor is looked up once and cached in the constructor field. toJson writes all eleven
 * keys in options order.
 */
package fiix.storage.asset.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

public class MeterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meter>() {
  /**
   * Each name's position is the when branch number in fromJson and also the bit that branch clears
   * in mask0; for example "rangeTo" is 5 and clears 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "delta",
      "readingAboveDeltaAllowed", "rangeFrom", "rangeTo", "initialMeterReading", "lastMeterReading",
      "lastMeterReadingAt", "meterType", "meterUnit")

  /**
   * Non-null type: a JSON null for "id" is rejected in fromJson rather than stored.
   */
  private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remoteId")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * One nullable adapter serves all five Double keys: delta, rangeFrom, rangeTo,
   * initialMeterReading and lastMeterReading.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "delta")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "readingAboveDeltaAllowed")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastMeterReadingAt")

  private val meterTypeAdapter: JsonAdapter<MeterType?> = moshi.adapter(MeterType::class.java,
      emptySet(), "meterType")

  private val meterUnitAdapter: JsonAdapter<MeterUnit?> = moshi.adapter(MeterUnit::class.java,
      emptySet(), "meterUnit")

  /**
   * Holds the reflective default-argument constructor after its first lookup; fromJson copies it
   * into a local so the null check and the call use the same value.
   */
  @Volatile
  private var constructor: Constructor<Meter>? = null

  public override fun fromJson(reader: JsonReader): Meter? {
    var remoteId: String? = null
    var name: String? = null
    var delta: Double? = null
    var readingAboveDeltaAllowed: Boolean? = null
    var rangeFrom: Double? = null
    var rangeTo: Double? = null
    var initialMeterReading: Double? = null
    var lastMeterReading: Double? = null
    var lastMeterReadingAt: Long? = null
    var meterType: MeterType? = null
    var meterUnit: MeterUnit? = null
    // Starts with all bits set, meaning every parameter uses its default; each key read clears its
    // own bit, and only the low 11 bits are meaningful.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          remoteId = remoteIdAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("remoteId", "id", reader)
          // Bit 0 stands for remoteId; later branches clear bits 1 to 10 in options order.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A JSON null here still counts as present: the bit is cleared and null is passed, which
          // matches the default.
          name = nameAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          delta = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          readingAboveDeltaAllowed = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          rangeFrom = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          rangeTo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          initialMeterReading = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          lastMeterReading = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          lastMeterReadingAt = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          meterType = meterTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          meterUnit = meterUnitAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all 11 keys seen, mask0 is -1 with bits 0 to 10 cleared, which is 0xFFFFF800; remoteId
    // is then known to be non-null, so the cast below holds.
    if (mask0 == 0xFFFFF800.toInt()) {
      // All parameters present, call constructor directly
      return Meter(
          remoteId as String,
          name,
          delta,
          readingAboveDeltaAllowed,
          rangeFrom,
          rangeTo,
          initialMeterReading,
          lastMeterReading,
          lastMeterReadingAt,
          meterType,
          meterUnit
      )
    } else {
      // At least on parameter is not present, use reflection
      val localConstructor = this.constructor
      val localMask = mask0
      // Example: if only "id" and "name" arrived, localMask is 0xFFFFFFFC, so the constructor uses
      // defaults for the nine parameters whose bits are still set.
      return if (localConstructor == null) {
        // The synthetic constructor takes the eleven parameters, then the Int mask, then the
        // default-constructor marker; the types must match Meter's parameters exactly or the
        // lookup fails.
        val constructor = Meter::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java, Double::class.javaObjectType, Boolean::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, Long::class.javaObjectType, MeterType::class.java,
            MeterUnit::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
        // Stored so later calls skip the lookup; two threads on a first call may each look it up
        // and store it.
        this.constructor = constructor
        constructor.newInstance(
            remoteId,  // id
            name,  // name
            delta,  // delta
            readingAboveDeltaAllowed,  // readingAboveDeltaAllowed
            rangeFrom,  // rangeFrom
            rangeTo,  // rangeTo
            initialMeterReading,  // initialMeterReading
            lastMeterReading,  // lastMeterReading
            lastMeterReadingAt,  // lastMeterReadingAt
            meterType,  // meterType
            meterUnit,  // meterUnit
            localMask,
            null
        )
      } else {
        // Same argument order as the first call: the eleven values, the mask, then null for the
        // marker.
        localConstructor.newInstance(
            remoteId,
            name,
            delta,
            readingAboveDeltaAllowed,
            rangeFrom,
            rangeTo,
            initialMeterReading,
            lastMeterReading,
            lastMeterReadingAt,
            meterType,
            meterUnit,
            localMask,
            null
        )
      }
    }
  }

  /**
   * Writes the keys in the same order as options, using the same adapters as fromJson, so its
   * output can be read back.
   */
  public override fun toJson(writer: JsonWriter, value_: Meter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    remoteIdAdapter.toJson(writer, value_.remoteId)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("delta")
    doubleAdapter.toJson(writer, value_.delta)
    writer.name("readingAboveDeltaAllowed")
    booleanAdapter.toJson(writer, value_.readingAboveDeltaAllowed)
    writer.name("rangeFrom")
    doubleAdapter.toJson(writer, value_.rangeFrom)
    writer.name("rangeTo")
    doubleAdapter.toJson(writer, value_.rangeTo)
    writer.name("initialMeterReading")
    doubleAdapter.toJson(writer, value_.initialMeterReading)
    writer.name("lastMeterReading")
    doubleAdapter.toJson(writer, value_.lastMeterReading)
    writer.name("lastMeterReadingAt")
    longAdapter.toJson(writer, value_.lastMeterReadingAt)
    writer.name("meterType")
    meterTypeAdapter.toJson(writer, value_.meterType)
    writer.name("meterUnit")
    meterUnitAdapter.toJson(writer, value_.meterUnit)
    writer.endObject()
  }

  /**
   * 27 is the exact length of "GeneratedJsonAdapter(Meter)": 21 + 5 + 1 characters.
   */
  public override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Meter").append(')')
  }
}
