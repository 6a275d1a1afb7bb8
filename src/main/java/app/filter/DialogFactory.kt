/*
 * Builds AlertDialog-based dialogs from optional parts and returns them created but not shown. A
 * title or message is set only when it is non-null, and each button is added only when its
 * listener is non-null, so button text passed without a listener leaves no button. The cancelable
 * flag goes straight to setCancelable, deciding whether back or an outside tap can dismiss the
 * dialog.
 */
package app.filter

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogFactory {
    fun createMessageDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveBtnText: String?,
        cancelable: Boolean,
        buttonListener: DialogInterface.OnClickListener?
    ): Dialog {
        val alertDialog = AlertDialog.Builder(context)
        title?.let { alertDialog.setTitle(it) }
        message?.let { alertDialog.setMessage(it) }
        // With a null listener the dialog has no button at all and can only close by cancelling,
        // if cancelable allows it.
        buttonListener?.let { alertDialog.setPositiveButton(positiveBtnText, it) }
        alertDialog.setCancelable(cancelable)
        return alertDialog.create()
    }

    fun createConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        negativeBtnText: String?,
        positiveBtnText: String?,
        cancelable: Boolean,
        negativeBtnListener: DialogInterface.OnClickListener?,
        positiveBtnListener: DialogInterface.OnClickListener?
    ): Dialog {
        val alertDialog = AlertDialog.Builder(context)
        title?.let { alertDialog.setTitle(it) }
        message?.let { alertDialog.setMessage(it) }
        // Each button depends only on its own listener, so either button can be left out on its
        // own.
        negativeBtnListener?.let { alertDialog.setNegativeButton(negativeBtnText, it) }
        positiveBtnListener?.let { alertDialog.setPositiveButton(positiveBtnText, it) }
        alertDialog.setCancelable(cancelable)
        return alertDialog.create()
    }
}
