/*
 * Closed set of view interactions; only Action carries data, a frustration count.
 */
package telemetry

sealed class ViewEvent {
    data class Action(val frustrationCount: Int) : ViewEvent()
    object Back : ViewEvent()
    object Dismiss : ViewEvent()
    object Scroll : ViewEvent()
    object Swipe : ViewEvent()
}
