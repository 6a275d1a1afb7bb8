package app.ui

import android.util.DisplayMetrics
import android.util.TypedValue

object DisplayUtils {
    /** [dp] density-independent pixels in whole pixels on the display these metrics describe. */
    fun dpToPx(dp: Int, displayMetrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
}
