package ui

import android.content.Context
import android.view.View
import android.widget.Toast
import app.ui.setTextActionColored
import app.ui.setVisible
import com.google.android.material.snackbar.Snackbar

/**
 * View helpers the screens call qualified with ViewUtils.
 */
object ViewUtils {

    /** Shows [view] when [visible], otherwise hides it (GONE); a null view is ignored. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.setVisible(visible)
    }

    /** A short toast with the string [messageId], shown through the application context. */
    @JvmStatic
    fun showToast(context: Context, messageId: Int) {
        Toast.makeText(context.applicationContext, messageId, Toast.LENGTH_SHORT).show()
    }

    /** The snackbar with the action [actionText] (a string resource), coloured like every snackbar action. */
    @JvmStatic
    fun withAction(snackbar: Snackbar, context: Context, actionText: Int, action: (View) -> Unit): Snackbar =
        snackbar.setTextActionColored(context, context.getString(actionText)) { action(it) }
}
