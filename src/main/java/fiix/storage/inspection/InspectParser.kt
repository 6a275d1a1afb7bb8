package fiix.storage.inspection

import fiix.storage.MoshiProvider

/**
 * Reads the inspection config and result that a task keeps as JSON text.
 */
object InspectParser {

    /**
     * Null for a blank or unreadable text.
     */
    @JvmStatic
    fun parseConfig(json: String?): InspectConfig? = parse(json, InspectConfig::class.java)

    @JvmStatic
    fun parseResult(json: String?): InspectResult? = parse(json, InspectResult::class.java)

    private fun <T> parse(json: String?, type: Class<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            MoshiProvider.moshi.adapter(type).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }
}
