/*
 * An immutable snapshot of the three selected failure codes, their availability flags and the
 * read-only mode, where every field defaults to null or false.
 */
package app.workorder.failurecodes

import fiix.storage.failurecodes.FailureCodes

data class FailureCodesUiState(
    val problemCode: FailureCodes? = null,
    val causeCode: FailureCodes? = null,
    val actionCode: FailureCodes? = null,
    val isReadOnly: Boolean = false,
    val hasProblemCodes: Boolean = false,
    val hasCauseCodes: Boolean = false,
    val hasActionCodes: Boolean = false,
)
