/*
 * Bundles one problem code with the IDs of its causes and actions.
 */
package fiix.storage.failurecodes

import androidx.annotation.Keep

@Keep
data class StrictFailureCodes(
    val problemCode: FailureCodes,
    val causeIds: List<String>,
    val actionIds: List<String>
)
