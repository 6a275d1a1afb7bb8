package app.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsTracker
import fiix.tech.core.AppStrings

/**
 * Shows a generic error dialog and reports the error to analytics.
 */
object ErrorDialogHelper {

    /**
     * The report carries a fixed field pair plus the message as the detail entry; the labels come
     * from string resources, so they follow the device locale.
     */
    private fun sendReport(context: Context, message: String) {
        val data = HashMap<String, String>()
        data[context.getString(AppStrings.reportFieldLabel)] = context.getString(AppStrings.reportFieldValue)
        data[context.getString(AppStrings.reportDetailLabel)] = message

        AnalyticsTracker.trackEvent(context, context.getString(AppStrings.reportEventName), data)
    }

    /**
     * Matches the DialogInterface.OnClickListener signature so it can be passed as a function
     * reference; which is not used.
     */
    private fun dismissDialog(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    /**
     * This method is used to display a dialog with an error message.
     */
    fun showErrorDialog(context: Context) {
        // send a report of the error
        sendReport(context, context.getString(AppStrings.errorSummary))

        // The report is sent before the dialog is built, so it is recorded even if showing the
        // dialog fails.
        AlertDialog.Builder(context)
            .setTitle(context.getString(AppStrings.errorDialogTitle))
            .setMessage(context.getString(AppStrings.errorDialogMessage))
            .setPositiveButton(context.getString(AppStrings.okButtonText), ::dismissDialog)
            .create()
            .show()
    }
}
