/*
 * Hides a fragment's whole view subtree from accessibility services or restores default handling,
 * and does nothing while the view is null.
 */
package app.ui

import android.view.View
import androidx.fragment.app.Fragment

fun Fragment.setAccessibilityVisible(isVisible: Boolean) {
    view?.let {
        it.importantForAccessibility = if (isVisible) {
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }
}
