/*
 * Shows the app's AlertDialogs from any Context and keeps a keyed registry, so that at most one
 * dialog per key is tracked at a time. Most show methods build a dialog, call show(), and then
 * pass it to registerDialog, which dismisses whatever was stored under the same key before storing
 * the new one. Several entry points share a key. For instance, every path into showDefaultMessage
 * and showAlertWithTitle uses "default_message", so a newer message closes an older one.
 * showAlertIsShowing and showErrorMessageResource skip the registry, and the first-sync progress
 * dialog is closed by its key through dismissFirstSyncProgress.
 */
package app.ui.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import fiix.tech.core.AppStrings
import java.util.HashMap
import logging.Logger

object DialogHelper {
    /**
     * Entries are removed only in dismissKeyedDialog. A dialog the user closes with a button stays
     * in the map until its key is shown again or dismissed by key.
     */
    private val dialogsByKey: MutableMap<String?, AlertDialog?> = HashMap<String?, AlertDialog?>()

    /**
     * Convenience methods for showing the default AlertDialog of varying forms throughout the app.
     */
    @JvmStatic
    fun showMessage(context: Context, message: String): AlertDialog {
        // The dialog is cancelable and has no listener. Because it uses the "default_message" key,
        // it replaces any dialog shown by showResourceAlert, showAlertWithTitle or
        // showMessageFromResource.
        return showDefaultMessage(context, message, true, null)
    }

    /**
     * This is the shared builder for OK-only message dialogs. The OK click dismisses the dialog,
     * then runs the listener, and the finished dialog is stored under key.
     */
    private fun showDialog(
        context: Context,
        key: String,
        message: String?,
        title: String?,
        cancelable: Boolean,
        listener: OnAlertDismissedListener?
    ): AlertDialog {
        // The old dialog under this key closes before the new one appears, so the dismiss inside
        // registerDialog later finds nothing left under the key.
        dismissKeyedDialog(key)

        val builder =
            AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)

        // The same resource is both the button text and, below, the button's content description.
        val labelResId = AppStrings.okLabel

        builder.setPositiveButton(
            labelResId,
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                onAlertDismissed(
                    listener,
                    dialog,
                    which
                )
            })

        // With a null title no title is set, so the dialog shows only the message.
        if (title != null) {
            builder.setTitle(title)
        }

        val d = builder.show()
        // getButton returns the button only after show() has created the dialog, so this step must
        // follow show().
        d.getButton(DialogInterface.BUTTON_POSITIVE).setContentDescription(context.getString(labelResId))

        return registerDialog(key, d)
    }

    private fun showDefaultMessage(
        context: Context,
        message: String,
        cancelable: Boolean,
        listener: OnAlertDismissedListener?
    ): AlertDialog {
        // Every caller of this helper shares the "default_message" key, so such dialogs replace
        // one another.
        return showDialog(context, "default_message", message, null, cancelable, listener)
    }

    /**
     * The dialog closes before the listener runs. Any Exception thrown by the listener is logged
     * and swallowed, so a failing listener cannot break the click.
     */
    private fun onAlertDismissed(listener: OnAlertDismissedListener?, dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        if (listener != null) {
            try {
                listener.onDismissed()
            } catch (ex: Exception) {
                Logger.logger.warn(ex, "The OnAlertDismissedListener had a problem, that we ignored.")
            }
        }
    }

    /**
     * The dialog is not cancelable, so only OK closes it. It behaves exactly like
     * showResourceAlertWithCallback.
     */
    fun showResourceAlert(context: Context, resId: Int, listener: OnAlertDismissedListener?): AlertDialog {
        val message = context.getResources().getString(resId)
        return showDefaultMessage(context, message, false, listener)
    }

    /**
     * The dialog is not cancelable and uses the "default_message" key, so a later plain message
     * replaces it and the listener is then never called.
     */
    fun showAlertWithTitle(
        context: Context,
        message: String,
        title: String?,
        listener: OnAlertDismissedListener?
    ): AlertDialog {
        return showDialog(context, "default_message", message, title, false, listener)
    }

    /**
     * Same as showResourceAlert: a non-cancelable OK dialog whose click runs listener.
     */
    fun showResourceAlertWithCallback(
        context: Context,
        resId: Int,
        listener: OnAlertDismissedListener?
    ): AlertDialog {
        val message = context.getResources().getString(resId)
        return showDefaultMessage(context, message, false, listener)
    }

    @JvmStatic
    fun showNetworkDownAlert(context: Context): AlertDialog {
        val d = AlertDialog.Builder(context)
            .setTitle(AppStrings.networkDownTitle)
            .setMessage(AppStrings.networkDownMessage)
            .setCancelable(true)
            .setPositiveButton(
                AppStrings.okLabel,
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    onNetworkDownClicked(
                        dialog,
                        which
                    )
                })
            .show()

        return registerDialog("alert_network_down", d)
    }

    private fun onNetworkDownClicked(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    /**
     * This variant has the retry message, but its OK button only dismisses the dialog; no retry is
     * started here.
     */
    fun showNetworkDownAlertDismissable(context: Context): AlertDialog {
        val d = AlertDialog.Builder(context)
            .setTitle(AppStrings.networkDownTitle)
            .setMessage(AppStrings.networkDownRetryMessage)
            .setCancelable(true)
            .setPositiveButton(
                AppStrings.okLabel,
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    onNetworkDownRetryClicked(
                        dialog,
                        which
                    )
                })
            .show()

        return registerDialog("alert_network_down", d)
    }

    private fun onNetworkDownRetryClicked(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    /**
     * This dialog is never registered, so no key can dismiss it. The result is isShowing read
     * right after show().
     */
    fun showAlertIsShowing(context: Context, messageResId: Int, listener: DialogInterface.OnClickListener?): Boolean {
        val d = AlertDialog.Builder(context)
            .setMessage(messageResId)
            .setCancelable(false)
            .setPositiveButton(AppStrings.okLabel, listener)
            .show()

        return d!!.isShowing
    }

    /**
     * Shows the dialog that lets the user know that a permission is required
     */
    fun showPermissionRequired(context: Context): AlertDialog {
        // The dialog is cancelable and shows the system alert icon. It is stored under
        // "alert_permission_required", so showing it again replaces the earlier one.
        val dialog = AlertDialog.Builder(context)
            .setMessage(AppStrings.permissionRequiredMessage)
            .setCancelable(true)
            .setPositiveButton(AppStrings.okLabel, DialogInterface.OnClickListener { dialogInterface: DialogInterface?, which: Int ->
                onPermissionRequiredClicked(
                    dialogInterface,
                    which
                )
            })
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()

        return registerDialog("alert_permission_required", dialog)
    }

    private fun onPermissionRequiredClicked(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    /**
     * Resolves the string first, then follows the showMessage path with the "default_message" key.
     */
    fun showMessageFromResource(context: Context, resId: Int): AlertDialog {
        val message = context.getString(resId)
        return showMessage(context, message)
    }

    /**
     * Callers may register dialogs built elsewhere. The previous dialog under the key is
     * dismissed, and the same dialog is returned so the call can be chained.
     */
    fun registerDialog(key: String, d: AlertDialog): AlertDialog {
        dismissKeyedDialog(key)
        dialogsByKey.put(key, d)

        return d
    }

    /**
     * Does nothing when the key is absent or maps to null. The entry is removed before dismiss, so
     * if dismiss throws IllegalArgumentException the error is logged and the key is still cleared.
     */
    fun dismissKeyedDialog(key: String) {
        if (dialogsByKey.containsKey(key)) {
            val d: AlertDialog? = dialogsByKey.get(key)
            if (d != null) {
                dialogsByKey.remove(key)
                try {
                    d.dismiss()
                } catch (e: IllegalArgumentException) {
                    Logger.logger.warn(e, "This is the FC that we couldn't reproduce. ZQ was getting it during login .")
                }
            }
        }
    }

    /**
     * This dialog is neither registered nor returned, so callers cannot close it in code.
     */
    fun showErrorMessageResource(context: Context, messageResId: Int) {
        AlertDialog.Builder(context)
            .setTitle(AppStrings.alertTitle)
            .setMessage(messageResId)
            .setCancelable(true)
            .setPositiveButton(AppStrings.okLabel, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                onMessageClicked(
                    dialog,
                    which
                )
            })
            .show()
    }

    private fun onMessageClicked(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    /**
     * Uses the "default" key, which is distinct from "default_message", so a choice dialog and a
     * plain message can both be open.
     */
    fun showChoiceDialog(
        context: Context,
        messageResId: Int,
        labelResId: Int,
        labelNoResId: Int,
        positiveCallback: DialogInterface.OnClickListener
    ): AlertDialog {
        return showDialogWithChoices(
            context,
            "default",
            messageResId,
            null,
            labelResId,
            labelNoResId,
            positiveCallback
        )
    }

    /**
     * The dialog is not cancelable, so the user must choose. The negative button only dismisses;
     * the positive button runs positiveCallback and then dismisses.
     */
    fun showDialogWithChoices(
        context: Context,
        key: String,
        messageResId: Int,
        messageTokens: Array<String?>?,
        labelResId: Int,
        labelNoResId: Int,
        positiveCallback: DialogInterface.OnClickListener
    ): AlertDialog {
        dismissKeyedDialog(key)
        val builder = AlertDialog.Builder(context)
            .setCancelable(false)
            .setNegativeButton(labelNoResId, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                onRetryCancelClicked(
                    dialog,
                    which
                )
            })
            .setPositiveButton(labelResId, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                onPositiveChained(
                    positiveCallback,
                    dialog,
                    which
                )
            })

        // With tokens, the resource is used as a format string. For example, a message "Delete
        // %1$s?" with tokens ["Pump 3"] becomes "Delete Pump 3?". With null or empty tokens the
        // raw resource text is shown.
        if (messageTokens != null && messageTokens.size > 0) {
            builder.setMessage(context.getResources().getString(messageResId, *messageTokens))
        } else {
            builder.setMessage(messageResId)
        }

        val d: AlertDialog = builder.show()

        return registerDialog(key, d)
    }

    @JvmStatic
    private fun onRetryCancelClicked(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    @JvmStatic
    private fun onPositiveChained(positiveCallback: DialogInterface.OnClickListener, dialog: DialogInterface?, which: Int) {
        // The callback runs while the dialog is still open. If it throws, the dismiss on the next
        // line is skipped.
        positiveCallback.onClick(dialog, which)
        dialog!!.dismiss()
    }

    fun showErrorMessage(context: Context, message: String, listener: OnAlertDismissedListener?): AlertDialog {
        // Uses its own "error_message" key, so it does not replace "default_message" dialogs and
        // is not replaced by them.
        val title = context.getString(AppStrings.errorTitle)
        return showDialog(context, "error_message", message, title, false, listener)
    }

    @JvmStatic
    fun showFirstSyncProgress(context: Context?): AlertDialog? {
        if (context == null) {
            return null
        }

        val d = AlertDialog.Builder(context)
            .setTitle(AppStrings.firstSyncTitle)
            .setMessage(AppStrings.firstSyncMessage)
            .setCancelable(true)
            .setNegativeButton(AppStrings.cancelLabel, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                onFirstSyncCancelClicked(
                    dialog,
                    which
                )
            })
            .show()

        return registerDialog("first_sync_progress", d)
    }

    private fun onFirstSyncCancelClicked(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    @JvmStatic
    fun dismissFirstSyncProgress() {
        dismissKeyedDialog("first_sync_progress")
    }

    /**
     * When labelResId is given it replaces the message text, not a button label. The positive
     * button shows the cancel label and runs listener.
     */
    fun showInvalidWorkOrderConfirmation(
        context: Context,
        labelResId: Int? = null,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog {
        val d = AlertDialog.Builder(context)
            .setMessage((if (labelResId != null) labelResId else AppStrings.invalidWorkOrderMessage)!!)
            .setCancelable(false)
            .setPositiveButton(AppStrings.cancelLabel, listener)
            .show()

        return registerDialog("alert_invalid_work_order_confirmation", d)
    }

    /**
     * Back or an outside tap can cancel the dialog, and the negative button only dismisses it. The
     * logout action runs only through listener on the positive button.
     */
    fun showLogoutConfirmation(context: Context, listener: DialogInterface.OnClickListener?): AlertDialog {
        val d = AlertDialog.Builder(context)
            .setMessage(AppStrings.logoutConfirmationMessage)
            .setCancelable(true)
            .setNegativeButton(AppStrings.logoutCancelLabel, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                onLogoutCancelClicked(
                    dialog,
                    which
                )
            })
            .setPositiveButton(AppStrings.logoutLabel, listener)
            .show()

        return registerDialog("alert_logout_confirmation", d)
    }

    private fun onLogoutCancelClicked(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    fun showMessageFromResourceId(context: Context, resId: Int): AlertDialog {
        val message = context.getResources().getString(resId)
        return showMessage(context, message)
    }

    /**
     * Called by the showDialog path after the OK button dismisses the dialog.
     */
    interface OnAlertDismissedListener {
        fun onDismissed()
    }

    /** The invalid work order dialog (showInvalidWorkOrderConfirmation) with the default message. */
    fun showInvalidWorkOrderAlert(context: Context, onConfirm: DialogInterface.OnClickListener?): AlertDialog =
        showInvalidWorkOrderConfirmation(context, listener = onConfirm)

    /**
     * This and the wrappers below all show the default invalid-work-order dialog under one key, so
     * each replaces the others.
     */
    fun showInvalidWorkOrderDialog(context: Context, onConfirm: DialogInterface.OnClickListener?): AlertDialog =
        showInvalidWorkOrderConfirmation(context, listener = onConfirm)

    fun showConfirmationDialog(context: Context, onPositive: DialogInterface.OnClickListener?): AlertDialog =
        showInvalidWorkOrderConfirmation(context, listener = onPositive)

    fun showMessageWithCallback(context: Context, listener: DialogInterface.OnClickListener?): AlertDialog =
        showInvalidWorkOrderConfirmation(context, listener = listener)

    fun showAlertDialog(context: Context, listener: DialogInterface.OnClickListener?): AlertDialog =
        showInvalidWorkOrderConfirmation(context, listener = listener)

    /** Offline: the action needs the network, which is down; the user may retry later. */
    fun showOfflineAccessDialog(context: Context): AlertDialog = showNetworkDownAlertDismissable(context)

    /**
     * Shows the permission-required dialog under the "alert_permission_required" key.
     */
    fun showAccessDeniedDialog(context: Context): AlertDialog = showPermissionRequired(context)

    /** Records the action the user took on the alert shown under [alertKey]. */
    fun trackAlertAction(alertKey: String) {
        // Only writes a log line; no dialog is touched.
        Logger.log("Alert action: $alertKey")
    }

    /**
     * Alias of trackAlertAction.
     */
    fun trackEvent(alertKey: String) = trackAlertAction(alertKey)

    /**
     * Alias of trackAlertAction.
     */
    fun logAlertAction(alertKey: String) = trackAlertAction(alertKey)

    /** The form that takes the title first and a plain function run once the alert is dismissed. */
    fun showAlertWithTitle(context: Context, title: String?, message: String, whenDismissed: () -> Unit): AlertDialog =
        showAlertWithTitle(context, message, title, object : OnAlertDismissedListener {
            // Adapts the lambda to OnAlertDismissedListener. Note the argument order: this
            // overload takes the title before the message, while the other takes the message
            // first.
            override fun onDismissed() = whenDismissed()
        })
}
