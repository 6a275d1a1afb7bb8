package fiix.ext

import fiix.storage.workorder.FiixWorkorder

val FiixWorkorder.hasMultipleParts: Boolean
    get() = workOrderNumber > 1

/**
 * Blank segments are dropped, so "a||b|" yields ["a", "b"]; a null code yields an empty array.
 */
val FiixWorkorder.splitPipeList: Array<String>
    get() = code?.split("|")?.filterNot { it.isBlank() }?.toTypedArray() ?: emptyArray()
