package app.events

/**
 * Maps a model into the shape to serialize; null drops it.
 */
internal fun interface EventMapper {
    fun map(model: Any): Any?
}
