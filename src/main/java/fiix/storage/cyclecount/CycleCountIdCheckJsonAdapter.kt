/*
 * Converts CycleCountIdCheck to and from a JSON object with two string-list keys, using one list
 * adapter for both. fromJson records in a bit mask which keys appeared. When both appeared it
 * calls the primary constructor; otherwise it calls Kotlin's synthetic defaults constructor, found
 * by reflection and cached in constructorRef, so absent keys take the class defaults. Unknown keys
 * are skipped.
 */
package fiix.storage.cyclecount

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CycleCountIdCheck].
 */
internal class CycleCountIdCheckJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CycleCountIdCheck>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cycleCountStockIds", "ids")

    /**
     * Both properties have the same type, so this one adapter serves both keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    String::class.java),
            emptySet(),
            "cycleCountStockIds"
    )

    @Volatile
    private var constructorRef: Constructor<CycleCountIdCheck>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CycleCountIdCheck)"

    override fun fromJson(reader: JsonReader): CycleCountIdCheck {
        var cycleCountStockIds: List<String>? = null
        var ids: List<String>? = null
        // Bit 0 tracks cycleCountStockIds and bit 1 tracks ids. A bit is cleared once its key is
        // read, even when the value read was JSON null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cycleCountStockIds = listOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    ids = listOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is 0xFFFFFFFC, meaning both keys were read. For {"ids":["x"]} the mask is -3, so
        // cycleCountStockIds gets its default emptyList(), whereas an explicit null yields null.
        return if (mask == -4) {
            CycleCountIdCheck(
                    cycleCountStockIds = cycleCountStockIds,
                    ids = ids)
        } else {
            @Suppress("UNCHECKED_CAST")
            (constructorRef ?: CycleCountIdCheck::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // The lookup runs once; concurrent first calls just store equal constructors.
                constructorRef = it
            }).newInstance(cycleCountStockIds, ids, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CycleCountIdCheck?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cycleCountStockIds")
        listOfStringAdapter.toJson(writer, value.cycleCountStockIds)
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
