package app.events

/**
 * An implementation of [TypedEventMapper] that returns the event unchanged.
 */
internal class IdentityEventMapper : TypedEventMapper {
    /**
     * Returns the same instance, so the event passes through unchanged.
     */
    override fun mapEvent(event: Event): Event = event
}
