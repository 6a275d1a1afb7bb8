/*
 * Reads and writes MeterPostData JSON with Moshi, handing each value to a String, primitive double
 * or primitive long adapter. fromJson walks the object once and matches keys by index against
 * options. It rejects explicit nulls, and a bitmask records whether the defaulted timestamp was
 * seen. It then builds the object with the plain constructor, or through the cached synthetic
 * constructor that applies Kotlin defaults when timestamp was absent. toJson writes all three
 * fields in a fixed order.
 */
package fiix.storage.asset.model.network

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Converts the [MeterPostData] class to and from JSON.
 */
class MeterPostDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeterPostData>() {

    /**
     * Keys are matched by position, so this order must match the when branches in fromJson: 0
     * meterId, 1 reading, 2 timestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meterId", "reading", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "remoteId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
        emptySet(), "reading")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    /**
     * Synthetic defaults constructor, looked up by reflection on the first read without a
     * timestamp and reused after that; volatile so a value stored by one thread is visible to
     * others.
     */
    @Volatile
    private var constructorCache: Constructor<MeterPostData>? = null

    override fun fromJson(reader: JsonReader): MeterPostData {
        var remoteId: String? = null
        var reading: Double? = null
        var timestamp: Long? = 0L

        // One bit per constructor parameter, all set at the start; a cleared bit means the value
        // came from JSON. Only timestamp (bit 2) has a default, so only that bit is ever cleared.
        var mask = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    remoteId = stringAdapter.fromJson(reader)
                    if (remoteId == null) {
                        // This branch only handles a key that is present. A key missing from the
                        // JSON is reported later by missingProperty.
                        throw JsonUtil.unexpectedNull("remoteId", "meterId", reader)
                    }
                }
                1 -> {
                    reading = doubleAdapter.fromJson(reader)
                    if (reading == null) {
                        throw JsonUtil.unexpectedNull("reading", "reading", reader)
                    }
                }
                2 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw JsonUtil.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    // 0xffffffff and 0xfffffffb gives 0xfffffffb, marking timestamp as supplied.
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // Equal only when timestamp was read. For example, {"meterId":"a","reading":2.0} leaves
        // mask at 0xffffffff, so the reflective branch runs and the default 0 is used.
        if (mask == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MeterPostData(
                remoteId = remoteId ?: throw JsonUtil.missingProperty("remoteId", "meterId", reader),
                reading = reading ?: throw JsonUtil.missingProperty("reading", "reading", reader),
                timestamp = timestamp!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorCache
                ?: MeterPostData::class.java.getDeclaredConstructor(String::class.java,
                    Double::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }
            // Set bits in mask make the synthetic constructor substitute defaults, so the
            // timestamp argument is ignored for bit 2; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                remoteId ?: throw JsonUtil.missingProperty("remoteId", "meterId", reader),
                reading ?: throw JsonUtil.missingProperty("reading", "reading", reader), timestamp, mask, null
            )
        }
    }

    /**
     * Every field is written, including a timestamp still at 0, so output always has three keys.
     */
    override fun toJson(writer: JsonWriter, value: MeterPostData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meterId")
        stringAdapter.toJson(writer, value.remoteId)

        writer.name("reading")
        doubleAdapter.toJson(writer, value.reading)

        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)

        writer.endObject()
    }

    /**
     * Capacity 35 is exactly the length of "GeneratedJsonAdapter(MeterPostData)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MeterPostData").append(')')
    }
}
