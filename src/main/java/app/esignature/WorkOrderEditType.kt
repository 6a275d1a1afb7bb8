package app.esignature

/**
 * What a work-order edit screen opens for: the whole draft, one field of the work order, a task,
 * a part or an asset pick. Passed in intents and arguments, so it stays Serializable (as enums are).
 */
enum class WorkOrderEditType {
    DRAFT,
    DESCRIPTION,
    DETAILS,
    NOTES,
    DUE_DATE,
    SUGGESTED_START_DATE,
    PRIORITY,
    MAINTENANCE_TYPE,
    CREATE_TASK,
    EDIT_TASK,
    LOG_WORK,
    SELECT_ASSET,
    SELECT_PART,
    EDIT_PART
}
