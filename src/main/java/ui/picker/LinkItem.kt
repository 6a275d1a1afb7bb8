package ui.picker

/**
 * An item a picker lists: its code is shown, its description beneath it, and its id identifies
 * the choice.
 */
interface LinkItem {
    val id: String?
    val code: String
    val description: String?

    companion object {
        /** A plain item with the given values. */
        operator fun invoke(id: String?, code: String, description: String?): LinkItem =
            PlainLinkItem(id, code, description)
    }
}

private data class PlainLinkItem(
    override val id: String?,
    override val code: String,
    override val description: String?,
) : LinkItem
