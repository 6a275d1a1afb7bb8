package app.util3

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    /**
     * Show the keyboard for the given editText.
     *
     * @param context Context of the view.
     * @param editText EditText to show keyboard.
     */
    fun showKeyboard(context: Context?, editText: EditText?) {
        // A null context is a no-op, and a service that is not an InputMethodManager is skipped by
        // the safe cast.
        if (context != null) {
            val imm = context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            // SHOW_IMPLICIT lets the system decline to show the keyboard when the user has not
            // explicitly asked for input.
            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Hide the keyboard.
     *
     * @param context Context of the view.
     * @param view Current focused view.
     */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context != null) {
            val imm = context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            // A null view gives a null window token, which the platform ignores.
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    /**
     * Checks if the action ID or key is supposed to undergo a submit action.
     * <br></br><br></br>
     * By default, EditTexts will see keyboard enter keys as next line, which can cause issues.
     *
     * @param actionId The IME action ID to check.
     * @param keyEvent The [KeyEvent] to check.
     * @return `true` if one of the go, done, next, send or search IME actions was triggered, or a
     * physical [KeyEvent.KEYCODE_ENTER] key was pressed (for example, by Bluetooth keyboard).
     * Otherwise, returns `false`.
     */
    @JvmStatic
    fun isSubmitKey(actionId: Int, keyEvent: KeyEvent): Boolean {
        // Any of these IME actions counts as a submit regardless of keyEvent. Enter counts only on
        // ACTION_DOWN, so one press does not submit twice on key up.
        return (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN)
    }
}
