/*
 * Converts AuthConnections arrays to and from JSON with Moshi, building a new Moshi instance and
 * array adapter on every call.
 */
package app.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import fiix.storage.model.AuthConnections

class AuthConnectionsJson {
    fun toJson(connections: Array<AuthConnections>): String {
        val moshi: Moshi = Moshi.Builder()
            .build()
        val jsonAdapter: JsonAdapter<Array<AuthConnections>> =
            moshi.adapter(Array<AuthConnections>::class.java)
        return jsonAdapter.toJson(connections)
    }

    fun fromJson(value: String): Array<AuthConnections>? {
        val moshi: Moshi = Moshi.Builder()
            .build()
        val jsonAdapter: JsonAdapter<Array<AuthConnections>> =
            moshi.adapter(Array<AuthConnections>::class.java)
        // Moshi's fromJson returns null when the text is a JSON null literal and throws on
        // malformed input, so callers must handle both outcomes.
        return jsonAdapter.fromJson(value)
    }
}
