package fiix.cyclecount

import android.app.AlertDialog
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import app.cyclecount.CycleCountViewModel
import app.cyclecount.CycleCountViewModelFactory
import fiix.navigation.FormFragment
import fiix.storage.DaoProviders

/**
 * Base of the cycle count screens that edit the counts of one cycle count: they share the
 * activity's [CycleCountViewModel], so the counts typed on one screen are seen by the others.
 */
abstract class CycleCountBaseFragment : FormFragment() {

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

    protected val dialogTitle: String
        @JvmName("cycleCountDialogTitle") get() = getDialogTitle()

    /**
     * Leaves the screen the way the back button does.
     */
    protected fun navigateBack() = onActivityBackPressed()

    /**
     * A dialog whose only button closes it.
     */
    protected fun showDialogWithoutAction(@StringRes title: Int, @StringRes message: Int, @StringRes neutralButtonText: Int) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNeutralButton(neutralButtonText) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * A dialog with a positive (left) and a negative (right) button; each closes the dialog, then
     * runs its action.
     */
    protected fun showDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onLeftButtonClicked: () -> Unit,
        onRightButtonClicked: () -> Unit,
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                dialog.dismiss()
                onLeftButtonClicked()
            }
            .setNegativeButton(negativeButtonText) { dialog, _ ->
                dialog.dismiss()
                onRightButtonClicked()
            }
            .create()
            .show()
    }
}
