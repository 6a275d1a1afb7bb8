package app.imagesize

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

object DrawableSizes {
    /**
     * The handler is created on first use, and lazy with NONE skips locking, so a first access
     * from two threads at once may build two handlers.
     */
    private val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    fun getMainHandler() = mainHandler.value

    fun getDrawableSize(drawable: Drawable): Size = computeDrawableSize(drawable)

    private fun computeDrawableSize(drawable: Drawable): Size {
        // Drawables report -1 when they have no intrinsic size, so a negative width or height
        // falls back to Size.Unspecified.
        return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    }
}
