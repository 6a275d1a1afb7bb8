package ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.lastVisibleFragment
import app.ui.setVisibleFragmentMenu
import fiix.navigation.ToolbarController

/**
 * Lookups and transactions on an activity's or fragment's fragment manager.
 */
object FragmentUtils {

    /** The last fragment of the manager that is not hidden. */
    fun getCurrentFragment(fm: FragmentManager): Fragment? = fm.lastVisibleFragment()

    /** Same as [getCurrentFragment]. */
    fun currentFragment(fm: FragmentManager): Fragment? = getCurrentFragment(fm)

    /** The fragment added last, hidden or not. */
    fun getTopFragment(fm: FragmentManager): Fragment? = fm.fragments.lastOrNull()

    /** Pops every entry of the back stack. */
    fun popAllBackStack(fm: FragmentManager) {
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** Removes the fragments held by the container [containerId]. */
    fun removeFragment(fm: FragmentManager, containerId: Int) = app.ui.removeFragmentsById(fm, containerId)

    /** Shows or hides the host activity's navigation bar. */
    fun setNavBarVisible(fragment: Fragment, visible: Boolean) {
        (fragment.activity as? ToolbarController)?.setNavBarVisible(visible)
    }

    /** Shows or hides the options menu (and its search item) of the manager's screen that has a view. */
    fun setSearchToolbarEnabled(fm: FragmentManager, enabled: Boolean) = setVisibleFragmentMenu(fm, enabled)
}
