/*
 * Takes the host activity's navigation and toolbar roles by safe-casting the attached context, and
 * offers a shared no-connection dialog.
 */
package fiix.navigation

import android.content.Context
import androidx.appcompat.app.AlertDialog
import logging.Logger
import fiix.tech.core.BaseInjectableFragment
import fiix.tech.core.R

abstract class NavigationBaseFragment : BaseInjectableFragment() {

    protected var fragmentNavigator: FragmentNavigator? = null
    protected var toolbarListener: ToolbarController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each cast is null when the host lacks that interface, so users of these fields need safe
        // calls.
        fragmentNavigator = context as? FragmentNavigator
        toolbarListener = context as? ToolbarController
    }

    /**
     * Has a single OK button that only dismisses. When the fragment has no context, a warning is
     * logged instead.
     */
    fun showInternetConnectionError() {
        context?.let { context ->
            AlertDialog.Builder(context).apply {
                setTitle(context.getString(R.string.connectionErrorTitle))
                setMessage(getString(R.string.noInternetMessage))
                setPositiveButton(getString(R.string.ok)) { di, _ ->
                    di.dismiss()
                }
            }.create().show()
        } ?: Logger.warn("cannot be shown, context is null. Was the activity or fragment destroyed?")
    }
}
