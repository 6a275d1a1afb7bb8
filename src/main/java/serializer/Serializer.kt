package serializer

/**
 * Writes a model as a string; null when it cannot be written.
 */
fun interface Serializer {
    fun serialize(model: Any): String?
}
