package app.edittask

import app.esignature.BaseWorkOrderFragment
import app.util.ErrorDialogHelper
import com.google.android.material.textfield.TextInputLayout
import org.greenrobot.eventbus.EventBus
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef

/**
 * Common functionality for asset fragments.
 */
abstract class BaseAssetFragment : BaseWorkOrderFragment() {

    /**
     * Clearing the error also disables error mode, so the layout drops the space it kept for the
     * message.
     */
    protected fun showInputError(showError: Boolean, layout: TextInputLayout, errorMessage: String) {
        if (showError) {
            layout.isErrorEnabled = true
            layout.error = errorMessage
        } else {
            layout.isErrorEnabled = false
            layout.error = null
        }
    }

    override fun onAssetFoundEvent(event: AssetRemoteRef) {
        ErrorDialogHelper.showErrorDialog(requireContext())
        // The event is posted on the default EventBus after the dialog is shown, for both found and not-found
        // assets.
        EventBus.getDefault().post(event)
    }

    override fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {
        ErrorDialogHelper.showErrorDialog(requireContext())
        EventBus.getDefault().post(event)
    }
}
