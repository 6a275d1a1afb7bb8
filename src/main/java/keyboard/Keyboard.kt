package keyboard

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard shown for the window of [windowToken], and takes the focus from [view].
 */
fun hideKeyboardFrom(context: Context?, windowToken: IBinder?, view: View?) {
    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (windowToken != null) {
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }
    view?.clearFocus()
}
