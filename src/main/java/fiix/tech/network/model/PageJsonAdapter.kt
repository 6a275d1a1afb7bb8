/*
 * Converts Page to and from a JSON object with ten keys, reading each property through a shared
 * Int or Boolean adapter from Moshi. fromJson gathers values in locals and clears one bit of a
 * mask for each key it sees. When all ten keys were present it calls the primary constructor
 * directly. Otherwise it calls Kotlin's synthetic defaults constructor, which it finds by
 * reflection and caches, and passes the mask so that absent properties take their declared
 * defaults. toJson writes all ten keys in options order.
 */
package fiix.tech.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class PageJsonAdapter(moshi: Moshi) : JsonAdapter<Page>() {

    /**
     * Caches the defaults constructor. It is Volatile so a lookup made on one thread is seen by
     * others, and a race between threads only repeats the reflection lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Page>? = null

    /**
     * The index of each name in this list is its branch number in fromJson and also its bit in the
     * mask: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offset", "limit", "size", "totalPages",
        "number", "count", "numberOfElements", "totalElements", "first", "last"
    )

    /**
     * One adapter serves all eight Int properties, and booleanAdapter serves both Boolean ones.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFirst")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Page)"
    }
    override fun fromJson(reader: JsonReader): Page {
        var offsetResult: Int = 0
        var limitResult: Int = 0
        var sizeResult: Int = 0
        var totalPagesResult: Int = 0
        var numberResult: Int = 0
        var countResult: Int = 0
        var numberOfElementsResult: Int = 0
        var totalElementsResult: Int = 0
        var firstResult: Boolean = false
        var lastResult: Boolean = false
        // A cleared bit marks a property that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this non-null Int throws through unexpectedNull instead of
                    // falling back to the default.
                    offsetResult = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("offset", "offset", reader)
                    // 0x1.inv() has every bit set except bit 0, so the and clears only offset's
                    // bit, and reading the key again leaves the mask the same.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    limitResult = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("limit", "limit", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    sizeResult = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("size", "size", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    totalPagesResult = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("totalPages", "totalPages", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    numberResult = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("number", "number", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    countResult = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("count", "count", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    numberOfElementsResult = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("numberOfElements", "numberOfElements", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    totalElementsResult = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("totalElements", "totalElements", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    // The first argument is the Kotlin property name isFirst and the second is the
                    // JSON key first.
                    firstResult = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isFirst", "first", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    lastResult = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isLast", "last", reader)
                    mask = mask and 0x200.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with its low ten bits cleared, which means all ten keys were read. For
        // example, JSON holding every key except last leaves bit 9 set, which gives a mask of
        // -512, so the defaults path is taken.
        if (mask == -1024) {
            return Page(
                offsetResult, limitResult, sizeResult, totalPagesResult, numberResult, countResult,
                numberOfElementsResult, totalElementsResult, firstResult, lastResult
            )
        }
        // Some properties were absent: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<Page> = this.constructorRef
            ?: Page::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the declared parameter order, then the mask, then null for the
        // marker. Each set bit tells the constructor to use that property's default and ignore the
        // value passed in, and the bits above bit 9 that are still set fall outside the ten
        // parameters.
        return localConstructor.newInstance(
            offsetResult, limitResult, sizeResult, totalPagesResult, numberResult, countResult,
            numberOfElementsResult, totalElementsResult, firstResult, lastResult, mask, null
        )
    }



    override fun toJson(writer: JsonWriter, value: Page?) {
        if (value == null) {
            // Writing a null Page throws; the message points callers to nullSafe() for nullable
            // values.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("offset")
        // Every field is a primitive, so each key is always written with a value.
        this.intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        this.intAdapter.toJson(writer, value.limit)
        writer.name("size")
        this.intAdapter.toJson(writer, value.size)
        writer.name("totalPages")
        this.intAdapter.toJson(writer, value.totalPages)
        writer.name("number")
        this.intAdapter.toJson(writer, value.number)
        writer.name("count")
        this.intAdapter.toJson(writer, value.count)
        writer.name("numberOfElements")
        this.intAdapter.toJson(writer, value.numberOfElements)
        writer.name("totalElements")
        this.intAdapter.toJson(writer, value.totalElements)
        writer.name("first")
        this.booleanAdapter.toJson(writer, value.isFirst)
        writer.name("last")
        this.booleanAdapter.toJson(writer, value.isLast)
        writer.endObject()
    }
}
