/*
 * Gives form screens a shared exit path. The hardware back key and the toolbar home button both go
 * through handleBackNavigation. It shows a discard dialog when the save item is enabled or the
 * confirm condition returns true, and otherwise calls finishScreen, which pops or removes the
 * fragment or finishes the activity. The option fields and hooks are plain state that subclasses
 * or hosts set before the lifecycle reads them: withOptionsMenu is read in onCreate and
 * isSaveEnabledOnCreate in onCreateOptionsMenu. saveItem links menu creation to the later back
 * decision.
 */
package fiix.navigation

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import app.animation.FadeInterpolator
import logging.Logger
import app.ui.FragmentUtils
import app.ui.ViewUtils
import androidx.core.view.isVisible
import fiix.tech.core.R

@Suppress("TooManyFunctions")
abstract class FormFragment : NavigationBaseFragment(), BackPressListener {

    /**
     * Filled in onAttach by a safe cast of the host context, so it is null when the host does not
     * implement NavigationConfigurer.
     */
    var toolbarConfigListener: NavigationConfigurer? = null
        protected set

    /**
     * Read once in onCreate, so changing it afterwards does not change whether the fragment
     * reports an options menu.
     */
    protected var withOptionsMenu = true
    protected var shouldRemoveAndPop = false
    protected var isSaveEnabledOnCreate = true
    /**
     * Consulted on every back navigation. Returning true forces the discard dialog even when the
     * save item is disabled, and null counts as false.
     */
    protected var confirmConditionAction: (() -> Boolean)? = null
    /**
     * Runs from the dialog's discard button, before finishScreen.
     */
    protected var draftDiscardAction: (() -> Unit)? = null
    /**
     * Runs only after a back-stack pop or removal, not when finishScreen finishes the activity
     * instead.
     */
    protected var postFinishAction: (() -> Unit)? = null
    /**
     * Null until onCreateOptionsMenu runs, or when the menu has no action_save item.
     * handleBackNavigation treats null as not enabled.
     */
    protected var saveItem: MenuItem? = null

    override fun onActivityBackPressed() = handleBackNavigation()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolbarConfigListener = context as? NavigationConfigurer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(withOptionsMenu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem gives null when the inflated menu lacks this id, and the safe calls then skip
        // the title and enabled setup.
        saveItem = menu.findItem(R.id.action_save)
        saveItem?.title = getString(R.string.save)
        saveItem?.isEnabled = isSaveEnabledOnCreate
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Finishes the host activity directly, without the discard dialog or a back-stack pop.
            item.itemId == R.id.action_save -> {
                activity?.finish()
                true
            }
            item.itemId == android.R.id.home -> {
                handleBackNavigation()
                true
            }
            else -> false
        }
    }

    private fun handleBackNavigation() {
        // Example: save item enabled and no condition gives the dialog. Save item disabled and a
        // condition returning false goes straight to finishScreen.
        val isConfirmationRequired = confirmConditionAction?.invoke() ?: false
        if (saveItem?.isEnabled == true
            || isConfirmationRequired) {
            showConfirmationDialog()
        } else {
            finishScreen()
        }
    }

    protected fun showConfirmationDialog() {
        context?.let { context ->
            AlertDialog.Builder(context).apply {
                setTitle(getDialogTitle())
                setMessage(getString(R.string.unsavedChangesMessage))
                // Discard runs draftDiscardAction and then leaves the screen. Cancel only
                // dismisses, so the form stays open.
                setPositiveButton(getString(R.string.discard)) { di, _ ->
                    di.dismiss()
                    draftDiscardAction?.invoke()
                    finishScreen()
                }
                setNegativeButton(getString(R.string.cancel)) { di, _ ->
                    di.dismiss()
                }
            }.create().show()
        } ?: Logger.warn("cannot be shown, context is null. Was the activity or fragment destroyed?")
    }

    protected fun finishScreen() {
        // With entries on the parent back stack the fragment leaves by popping. With none, for
        // example when the form is the activity's first screen, the whole activity finishes.
        if (activity != null && parentFragmentManager.backStackEntryCount > 0) {
            // Hides the keyboard before the fragment leaves, while its view's window token is
            // still reachable.
            context?.let { context ->
                ViewUtils.hideKeyboard(context, this.view?.windowToken)
            }

            // shouldRemoveAndPop chooses FragmentUtils.removeCurrentFragment over a plain
            // popBackStack.
            if (shouldRemoveAndPop) {
                FragmentUtils.removeCurrentFragment(parentFragmentManager)
            } else {
                parentFragmentManager.popBackStack()
            }
            postFinishAction?.invoke()
        } else {
            activity?.finish()
        }
    }

    @Suppress("MagicNumber")
    private fun createFadeInAnimation(): Animation {
        // Fades from fully transparent to fully opaque over ANIMATION_DURATION, which is 200 ms.
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = FadeInterpolator()
        fadeIn.duration = ANIMATION_DURATION
        return fadeIn
    }

    protected fun showProgressIndicator(progressBar: FrameLayout, isVisible: Boolean) {
        progressBar.isVisible = isVisible
        // The fade is attached only when showing. Hiding clears any running animation, so the view
        // disappears at once.
        if (isVisible) {
            progressBar.animation = createFadeInAnimation()
        } else {
            progressBar.clearAnimation()
        }
    }

    /**
     * Subclasses override this to retitle the discard dialog.
     */
    protected open fun getDialogTitle() = getString(R.string.defaultDialogTitle)

    companion object {
        private const val ANIMATION_DURATION = 200L
    }

    // The form's settings as the screens set them: setX(value). Their JVM names differ from the
    // properties' own setters.
    @JvmName("assignPostFinishAction")
    fun setPostFinishAction(action: (() -> Unit)?) {
        postFinishAction = action
    }

    @JvmName("assignConfirmConditionAction")
    fun setConfirmConditionAction(action: (() -> Boolean)?) {
        confirmConditionAction = action
    }

    @JvmName("assignSaveEnabledOnCreate")
    fun setSaveEnabledOnCreate(enabled: Boolean) {
        isSaveEnabledOnCreate = enabled
    }

    /**
     * Has effect only when called before onCreate, the one place withOptionsMenu is read.
     */
    @JvmName("assignWithOptionsMenu")
    fun setWithOptionsMenu(enabled: Boolean) {
        withOptionsMenu = enabled
    }

    /**
     * Reads and writes the same flag as isSaveEnabledOnCreate, so assigning it before
     * onCreateOptionsMenu sets the save item's initial enabled state.
     */
    protected var saveEnabledOnCreate: Boolean
        @JvmName("saveEnabledOnCreateValue") get() = isSaveEnabledOnCreate
        @JvmName("assignSaveEnabledOnCreateValue") set(value) {
            isSaveEnabledOnCreate = value
        }
}
