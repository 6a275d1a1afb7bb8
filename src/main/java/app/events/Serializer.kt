package app.events

/**
 * Writes a model as a string; null when it cannot be written.
 */
internal fun interface Serializer {
    fun serialize(model: Any): String?
}
