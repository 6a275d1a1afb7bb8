/*
 * True when completionNotes or assignedDisplayLabel is non-empty, or problemId is non-empty.
 */
package app.workorder5

import fiix.storage.workorder.FiixWorkorder

fun FiixWorkorder.hasAnyNote(): Boolean {
    return !completionNotes.isNullOrEmpty() || !assignedDisplayLabel.isNullOrEmpty() || problemId.isNotEmpty()
}
