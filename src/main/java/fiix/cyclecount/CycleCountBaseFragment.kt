package fiix.cyclecount

import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import app.cyclecount.CycleCountViewModel
import app.cyclecount.CycleCountViewModelFactory
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.tech.R

/**
 * Base of the cycle count screens that edit the counts of one cycle count: they share the
 * activity's [CycleCountViewModel], so the counts typed on one screen are seen by the others, and
 * a stock location scanned from them opens to be counted.
 */
abstract class CycleCountBaseFragment : BaseCycleCountScanFragment() {

    private var viewModel: CycleCountViewModel? = null

    /**
     * The activity's cycle count view model, created on first use.
     */
    protected fun cycleCountViewModel(): CycleCountViewModel = viewModel ?: ViewModelProvider(
        requireActivity(),
        CycleCountViewModelFactory(
            DaoProviders.provideCycleCountRepository(context),
            DaoProviders.provideCycleCountStockRepository(context),
            requireActivity().application
        )
    )[CycleCountViewModel::class.java].also { viewModel = it }

    /**
     * Leaves the screen the way the back button does.
     */
    protected fun navigateBack() = onActivityBackPressed()

    /**
     * A dialog whose only button closes it ([SearchToolbarFragment]'s, under the names its callers
     * here give).
     */
    override fun showDialogWithoutAction(@StringRes title: Int, @StringRes message: Int, @StringRes neutralButtonText: Int) =
        super.showDialogWithoutAction(title, message, neutralButtonText)

    /**
     * A dialog with a positive (left) and a negative (right) button; each closes the dialog, then
     * runs its action ([SearchToolbarFragment]'s, under the names its callers here give).
     */
    override fun showDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onLeftButtonClicked: () -> Unit,
        onRightButtonClicked: () -> Unit,
    ) = super.showDialog(title, message, positiveButtonText, negativeButtonText, onLeftButtonClicked, onRightButtonClicked)

    /**
     * The toolbar's Scan reads a stock location's code: [BaseCycleCountScanFragment] opens what it
     * matches.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_scan) return super.onOptionsItemSelected(item)
        startScanListening()
        return true
    }
}
