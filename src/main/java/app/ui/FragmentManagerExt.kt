package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds the given fragment to the fragment manager.
 * The fragment will be added with its simple name as tag.
 *
 * @param [fm] the fragment manager
 * @param fragment the fragment to add
 * @param skipBackStack whether to leave the transaction out of the back stack
 * @param containerId the id of the fragment container to use
 */
fun addFragment(fm: FragmentManager?, containerId: Int, fragment: Fragment, skipBackStack: Boolean) {
    // With a null [fm] no transaction is created and every later step is skipped.
    val ft = fm?.beginTransaction()
    // The tag is the class simple name, so two fragments of the same class share one tag and a tag
    // lookup finds only one of them.
    ft?.add(containerId, fragment, fragment::class.java.simpleName)
    if (!skipBackStack) ft?.addToBackStack(null)
    ft?.commit()
}

/**
 * Retrieves first fragment in the list.
 */
fun FragmentManager.firstFragment(): Fragment? = fragments.firstOrNull()

/**
 * Finds the last fragment of the manager that is not hidden.
 */
fun FragmentManager.lastVisibleFragment(): Fragment? {
    return fragments.lastOrNull { !it.isHidden }
}

/**
 * Applies a back-stacked transaction to the provided fragment or, when none is given,
 * to the first fragment of [fm].
 *
 * @param fm a fragment manager
 * @param fragment the fragment the transaction applies to
 */
fun removeFragment(fm: FragmentManager?, fragment: Fragment?) {
    // With no fragment given, the first fragment in the manager's list is used; if the list is
    // empty, nothing happens.
    val topFragment = fragment ?: fm?.firstFragment()

    topFragment?.let {
        val ft = fm?.beginTransaction()
        ft?.hide(it)
        // allows rolling back the transaction
        ft?.addToBackStack(null)
        ft?.commitAllowingStateLoss()
    }
}

/**
 * Shows the fragment found by [fragmentTag] on top of the first fragment of [fm],
 * adding the transaction to the back stack. Does nothing if no fragment has that tag.
 *
 * @param [fm] the fragment manager
 * @param [fragmentTag] the tag of the fragment to show
 */
fun showFragmentByTag(fm: FragmentManager?, fragmentTag: String) {
    fm?.findFragmentByTag(fragmentTag)?.let { fragment ->
        val ft = fm?.beginTransaction()
        // The tagged fragment may itself be the first fragment, in which case both calls get the
        // same fragment.
        val topFragment = fm?.firstFragment()

        topFragment?.let {
            ft?.hide(it)
        }
        ft?.show(fragment)
        ft?.addToBackStack(null)
        ft?.commit()
    }
}

/**
 * Removes the first fragment of [fm] and commits the transaction.
 */
fun removeLastFragment(fm: FragmentManager?) {
    fm?.let {
        // The target is the first fragment in the list, not the last.
        val frag = fm.firstFragment()
        val ft = fm.beginTransaction()
        frag?.let {
            ft.remove(frag)
        }
        // The transaction is committed even when there is no fragment to act on.
        ft.commit()
        fm.executePendingTransactions()
    }
}

/**
 * Removes all fragments with the specified id.
 *
 * @param fm a fragment manager
 * @param id an fragment id to remove
 */
fun removeFragmentsById(fm: FragmentManager?, id: Int) {
    // A separate transaction is begun for each fragment whose id matches.
    fm?.fragments.orEmpty().forEach {
        if (it.id == id) {
            fm?.beginTransaction()
                    ?.remove(it)
                    ?.commitAllowingStateLoss()
        }
    }
}

/**
 * Passes [visible] to the last fragment of [fm] that has a view.
 */
fun setVisibleFragmentMenu(fm: FragmentManager?, visible: Boolean) {
    // Only fragments with a created view qualify, and the last of them in the list is used.
    // Nothing happens if none has a view.
    fm?.fragments
            ?.lastOrNull { frag ->
                frag.view != null
            }
            ?.let {
                it.setMenuVisibility(visible)
            }
}
