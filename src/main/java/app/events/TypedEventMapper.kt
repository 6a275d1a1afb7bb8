package app.events

/**
 * Turns an event into the event to keep, of the same type.
 */
internal interface TypedEventMapper {
    fun mapEvent(event: Event): Event
}
