package app.ui.costtracking.model

/**
 * The rows of a work order's cost-tracking section: a header (with or without a total) and the
 * account and charge department rows under it.
 */
interface CostTrackingRows {

    /** Hears which account or charge department row the user tapped. */
    interface ItemClickListener {
        fun onItemSelected(item: Row.ItemRow)
    }

    sealed class Row {
        data class HeaderRow(val title: String?, val hasTotal: Boolean) : Row()

        /** A row's code and name are both null until the work order has the value. */
        data class ItemRow(val type: CostType, val code: String?, val name: String?) : Row()
    }
}
