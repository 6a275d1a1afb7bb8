package fiix.ext

import com.squareup.moshi.Types
import fiix.storage.MoshiProvider

/**
 * Parse JSON string into a Map
 */
fun String.fromJsonMap(key: Class<*>, value: Class<*>): Map<*, *>? {
    // Moshi needs the parameterized Map type to convert keys and values; fromJson returns null for
    // a JSON null literal.
    return MoshiProvider.moshi
        .adapter<Map<*, *>>(Types.newParameterizedType(Map::class.java, key, value))
        .fromJson(this)
}

/**
 * Generate JSON string from Map
 */
fun Map<*, *>.toJsonMap(key: Class<*>, value: Class<*>): String {
    return MoshiProvider.moshi
            .adapter<Map<*, *>>(Types.newParameterizedType(Map::class.java, key, value))
            .toJson(this)
}
