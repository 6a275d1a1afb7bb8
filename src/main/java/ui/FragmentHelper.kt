package ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.lastVisibleFragment

/**
 * The content fragment of an activity: the one it shows, and the transactions that replace it.
 */
object FragmentHelper {

    /** The fragment the activity shows: the last one that is not hidden. */
    fun contentFragment(fm: FragmentManager): Fragment? = fm.lastVisibleFragment()

    /** The fragment added last. */
    fun topFragment(fm: FragmentManager): Fragment? = fm.fragments.lastOrNull()

    /** Removes [fragment] from the manager; a null fragment is ignored. */
    fun removeFragment(fm: FragmentManager, fragment: Fragment?) {
        fragment?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
    }

    /** Pops the back stack down to the entry named [name], which stays. */
    fun popBackStackTo(fm: FragmentManager, name: String) {
        fm.popBackStack(name, 0)
    }
}
