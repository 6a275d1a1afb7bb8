package app.ui

import android.content.Context
import kotlin.math.roundToInt

object DensityUtils {

    /**
     * Converts density-independent pixels to whole pixels of the context's display.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
