package extensions

import android.view.View
import app.ui.setVisible as showIf

/** Shows the view when [visible], otherwise hides it (GONE). */
fun View.setVisible(visible: Boolean) = showIf(visible)
