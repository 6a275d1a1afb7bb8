package events

/**
 * Posted when the file delete dialog closes; [dismissed] is true when the user chose not to
 * delete.
 */
data class DeleteDialogEvent(val dismissed: Boolean)
