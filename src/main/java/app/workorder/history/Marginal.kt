/*
 * Flags for whether a list row shows its header or footer.
 */
package app.workorder.history

data class Marginal(
    var hasHeader: Boolean = false,
    var hasFooter: Boolean = false
)
