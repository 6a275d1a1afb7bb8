package utils

import android.view.View
import app.ui.setVisible as showIf

/** Shows [view] when [visible], otherwise hides it (GONE); a null view is ignored. */
fun setVisible(view: View?, visible: Boolean) {
    view?.showIf(visible)
}

