package auth

import android.util.Base64
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

/** Reads the claims of a JWT: its second, base64url-encoded part, a JSON object. */
class JwtParser {
    private val adapter = Moshi.Builder().build()
        .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    fun parseClaims(token: String): Map<String, Any?>? {
        val payload = token.split('.').getOrNull(1) ?: return null
        return try {
            adapter.fromJson(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            null
        }
    }
}

/** Decodes a token without checking its signature; null when it is not a readable JWT. */
class JwtDecoder(private val parser: JwtParser) {

    fun decode(token: String?): DecodedJwt? = token?.let { parser.parseClaims(it) }?.let { DecodedJwt(it) }

    class DecodedJwt(val claims: Map<String, Any?>) {
        /** The "exp" claim (seconds since the epoch) as a date. */
        val expiresAt: Date?
            get() = (claims["exp"] as? Number)?.let { Date(it.toLong() * 1000) }
    }
}
