package fiix.ext

import fiix.storage.workorder.FiixWorkorder

val FiixWorkorder.hasMultipleParts: Boolean
    get() = workOrderNumber > 1

/**
 * Blank segments are dropped, so "a||b|" yields ["a", "b"]; null assetIds yield an empty array.
 */
val FiixWorkorder.splitPipeList: Array<String>
    get() = assetIds?.split("|")?.filterNot { it.isBlank() }?.toTypedArray() ?: emptyArray()
