package utils

import android.content.Context
import android.util.TypedValue

/**
 * [dp] density-independent pixels in whole pixels on this context's display.
 */
fun toPx(dp: Int, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
