package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The current fragment of a fragment manager and its removal.
 */
object FragmentUtils {

    /** The last fragment of the manager that is not hidden. */
    fun getCurrentFragment(fm: FragmentManager): Fragment? = fm.lastVisibleFragment()

    /** Removes the current fragment and pops its back-stack entry. */
    fun removeCurrentFragment(fm: FragmentManager) {
        getCurrentFragment(fm)?.let { fm.beginTransaction().remove(it).commit() }
        fm.popBackStack()
    }
}
