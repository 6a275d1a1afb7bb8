package app.workorder.filter

/**
 * Which page the work-order filter sheet opens on: the main list of filters or one filter's page.
 */
enum class DialogMessageSource {
    MAIN,
    WORK_ASSIGNMENT,
    PRIORITY,
    STATUS,
    DUE_DATE,
    MAINTENANCE_TYPE
}
