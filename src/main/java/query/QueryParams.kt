package query

import android.net.Uri

/**
 * The parts of a query a screen builds up: the selection with '?' placeholders, their values in
 * order, the order by clause, and the source it reads.
 */
class QueryParams {
    @JvmField
    var uri: Uri? = null

    @JvmField
    var selection: String? = null

    @JvmField
    var selectionArgs: Array<String>? = null

    @JvmField
    var orderBy: String? = null
}
