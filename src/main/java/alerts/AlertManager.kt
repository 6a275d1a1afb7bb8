package alerts

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ui.util.DialogHelper
import logging.Logger

/**
 * The app's alerts that a screen raises about its record, and the log of what the user did with
 * them.
 */
object AlertManager {
    /** Tells the user the work order is no longer valid; [onConfirm] runs on the button. */
    fun showInvalidWorkOrderAlert(context: Context, onConfirm: DialogInterface.OnClickListener?): AlertDialog =
        DialogHelper.showInvalidWorkOrderConfirmation(context, listener = onConfirm)

    fun logEvent(eventName: String) {
        Logger.log("Alert action: $eventName")
    }
}
