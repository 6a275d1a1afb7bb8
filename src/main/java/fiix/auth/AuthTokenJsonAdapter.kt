/*
 * Converts AuthToken to and from a JSON object with the keys authToken and expires, delegating
 * each value to an adapter taken from the given Moshi. Reading matches key names against a
 * prebuilt options table, skips unknown keys, and clears one mask bit for each field it finds. If
 * both fields were found, it calls the constructor directly. Otherwise it calls the Kotlin
 * defaults constructor reflectively and passes the mask, so unset fields take their defaults.
 * Writing always emits both keys in the same order.
 */
package fiix.auth

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date

class AuthTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AuthToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authToken", "expires")

    private val authTokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "authToken")

    private val expiresAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "expires")

    /**
     * Filled on the first reflective lookup and reused afterwards; volatile so that a reference
     * stored by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<AuthToken>? = null

    override fun fromJson(reader: JsonReader): AuthToken {
        var authToken: String? = null
        var expires: Date? = null

        // A set bit marks a parameter that has not been read yet, and -1 starts with every bit
        // set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authToken = authTokenAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    expires = expiresAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc means bits 0 and 1 were both cleared. With only authToken present, the mask
        // is 0xfffffffe, so bit 1 stays set and expires gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are provided, we can call the
            // constructor directly
            AuthToken(
                authToken,
                expires
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef
                ?: AuthToken::class.java.getDeclaredConstructor(
                    String::class.java,
                    Date::class.java,
            Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                /* authToken = */ authToken,
                /* expires = */ expires,
                /* mask = */ mask0,
                /* DefaultConstructorMarker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("authToken")
        authTokenAdapter.toJson(writer, value.authToken)
        writer.name("expires")
        expiresAdapter.toJson(writer, value.expires)
        writer.endObject()
    }

    override fun toString(): String {
    return java.lang.StringBuilder(31)
      .append("GeneratedJsonAdapter(").append("AuthToken").append(')')
      .toString()
  }
}
