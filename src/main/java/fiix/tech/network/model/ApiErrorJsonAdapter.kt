/*
 * Converts ApiError to and from a JSON object whose "errors" key holds an array of ApiErrorInfo
 * objects. The list adapter comes from the Moshi instance, so each entry is parsed by whatever
 * adapter Moshi has registered for ApiErrorInfo. A missing "errors" key yields the empty-list
 * default, while an explicit null is an error.
 */
package fiix.tech.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter (moshi: Moshi) : JsonAdapter<ApiError>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "errors")

    private val listOfApiErrorInfoAdapter: JsonAdapter<List<ApiErrorInfo>>

    @Volatile
    private var constructorRef: Constructor<ApiError>? = null

    init {
        // A parameterized List type lets Moshi resolve the element type instead of treating it as
        // a raw List.
        this.listOfApiErrorInfoAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
                ApiErrorInfo::class.java), emptySet(), "errorInfos")
    }

    override fun fromJson(reader: JsonReader): ApiError {
        var errorInfos: List<ApiErrorInfo>? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of being stored, because errorInfos is
                    // non-null.
                    errorInfos = this.listOfApiErrorInfoAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("errorInfos", "errors", reader)
                    mask0 = mask0 and -0x2
                }
            }
        }

        reader.endObject()
        // -0x2 is -1 with bit 0 cleared, which means "errors" was read and no default is needed.
        if (mask0 == -0x2) {
            return ApiError(

                    errorInfos = errorInfos!!)
        } else {
            // Reached only when "errors" was absent; the bit that is still set makes the
            // constructor substitute emptyList().
            val localConstructor: Constructor<ApiError> = this.constructorRef ?:
            ApiError::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    errorInfos,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("errors")
        this.listOfApiErrorInfoAdapter.toJson(writer, value.errorInfos)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 is the 21-character prefix, plus 8 for the name, plus 1.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("ApiError").append(')')
        }
    }
}
