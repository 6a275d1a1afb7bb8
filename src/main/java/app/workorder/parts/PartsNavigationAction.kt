package app.workorder.parts

/**
 * Where picking a stock or a part leads: to its screen, to an alert, or nowhere.
 */
enum class PartsNavigationAction {
    NAVIGATE_TO_FRAGMENT,
    SHOW_ALERT,
    NO_ACTION,
}
