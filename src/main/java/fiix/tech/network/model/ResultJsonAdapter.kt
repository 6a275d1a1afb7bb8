/*
 * Converts between JSON objects with data, errors, meta and page keys and the Result model, for
 * one generic type argument. The constructor builds one delegate adapter per key from the given
 * Moshi instance and the single type in types. toJson writes all four keys in a fixed order
 * through those adapters. fromJson reads the keys in any order and skips unknown ones. It then
 * builds a Result from data and overrides the other properties only for keys that were read.
 */
package fiix.tech.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * ResultJsonAdapter
 *
 * Parse the response body json into our Result model
 */
class ResultJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<Result<T>>() {
    /**
     * Only one type argument is accepted, so types[0] is the type used for data; passing zero or
     * two types fails here with IllegalArgumentException before any adapter is built.
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    /**
     * Positions in this list are the indices that selectName returns in fromJson: 0 is data, 1 is
     * errors, 2 is meta and 3 is page.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "errors",
        "meta",
        "page"
    )

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(
        types[0],
        emptySet(),
        "data"
    )

    private val nullableArrayOfErrorAdapter: JsonAdapter<Array<Error>?> =
        moshi.adapter(
            Types.arrayOf(Error::class.java),
            emptySet(),
            "errors"
        )

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
            emptySet(),
            "meta"
        )

    private val pageAdapter: JsonAdapter<Page> = moshi.adapter(
        Page::class.java,
        emptySet(),
        "page"
    )

    override fun toJson(writer: JsonWriter, value: Result<T>?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)

        writer.name("errors")
        nullableArrayOfErrorAdapter.toJson(writer, value.errors)

        writer.name("meta")
        mapOfStringAnyAdapter.toJson(writer, value.meta)

        writer.name("page")
        pageAdapter.toJson(writer, value.page)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Result<T> {
        var result: Result<T>
        var data: T? = null
        var errors: Array<Error>? = null
        var errorsSet = false
        var meta: Map<String, Any>? = null
        var page: Page? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // data is nullable, so can't use a null exception message
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                }

                // errorsSet records that the key was present, so an explicit null still replaces
                // the Result's own errors value, while an absent key leaves it untouched.
                1 -> run {
                    errors = nullableArrayOfErrorAdapter.fromJson(reader)
                    errorsSet = true
                }

                // An explicit null for meta or page is rejected with a JsonDataException naming
                // the key, whereas an absent key keeps the value the Result constructor set.
                2 -> meta = mapOfStringAnyAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "meta", "meta", reader
                    )

                3 -> page = pageAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "page", "page", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // data stays null when the key is missing or null, and the unchecked cast passes that null
        // to the constructor.
        result = Result(data as T)
        if (errorsSet) result.errors = errors
        result.meta = meta ?: result.meta
        result.page = page ?: result.page

        return result
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Result)"
    }
}
