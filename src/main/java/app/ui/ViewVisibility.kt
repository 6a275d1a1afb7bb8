package app.ui

import android.view.View

/** Shows [view] when [visible], otherwise hides it (GONE); a null view is ignored. */
fun setVisible(view: View?, visible: Boolean) {
    view?.setVisible(visible)
}
