/*
 * Converts ApiErrorInfo to and from a JSON object with "code", "status" and "message" keys.
 * fromJson reads the keys in any order and records which ones were present in a bitmask. It then
 * builds the object with the plain constructor, or, when a key was absent, with a reflective
 * defaults constructor cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package fiix.tech.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ApiErrorInfoJsonAdapter(moshi: Moshi): JsonAdapter<ApiErrorInfo>() {
    /**
     * The order here fixes the indexes that selectName returns: code 0, status 1, message 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "status",
        "message"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<ApiErrorInfo>? = null
    override fun fromJson(reader: JsonReader): ApiErrorInfo {
        var code: String? = null
        var status: String? = null
        var message: String? = null
        // Starts with every bit set, and reading a key clears its bit (code bit 0, status bit 1,
        // message bit 2), so a bit that is still set marks a parameter that keeps its default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped along with their values, so extra fields in
            // the body don't fail parsing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    status = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }


        reader.endObject()
        // All three keys were seen: -1 with its low three bits cleared is 0xfffffff8, so the plain
        // constructor is enough.
        if (mask0 == 0xfffffff8.toInt()) {

            return ApiErrorInfo(
                    code = code,
                    status = status,
                    message = message)
        } else {
            // Example: if only "code" is present, mask0 stays at 0xfffffffe, so status and message
            // take their declared defaults through the Kotlin defaults constructor, and the
            // trailing null fills its marker argument.
            val localConstructor: Constructor<ApiErrorInfo> = this.constructorRef ?:
            ApiErrorInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    code,
                    status,
                    message,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiErrorInfo?) {
        // Null is rejected, so callers who need null output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        this.nullableStringAdapter.toJson(writer, value.code)

        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value.status)

        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value.message)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the exact length of the text: 21 for the prefix, 12 for the type name and
        // 1 for the parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("ApiErrorInfo").append(')')
        }
    }
}
