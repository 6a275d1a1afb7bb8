package fiix.navigation

/**
 * A screen shown in an activity's content area that handles the back action itself: the activity
 * hands it back presses while it is shown.
 */
abstract class NavigationFragment : NavigationBaseFragment(), BackPressListener
