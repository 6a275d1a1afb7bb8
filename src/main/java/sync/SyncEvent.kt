package sync

/**
 * Posted on the event bus when a sync of a part's data ends; [isComplete] tells whether it ran to
 * its end.
 */
class SyncEvent(private val complete: Boolean) {
    fun isComplete(): Boolean = complete
}
