package app.workorder.history

import android.view.View

/** Shows [view] when [visible], otherwise hides it (GONE). */
internal fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
