package app.events

/**
 * A [Serializer] that is capable of mapping a model into a different shape before serializing it.
 */
internal class MappedEventSerializer(
    private val eventMapper: EventMapper,
    private val serializer: Serializer
) : Serializer {
    /**
     * A null from the mapper skips the wrapped serializer and returns null.
     */
    override fun serialize(model: Any): String? {
        return eventMapper.map(model)?.let { serializer.serialize(it) }
    }
}
