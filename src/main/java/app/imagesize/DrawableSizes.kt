package app.imagesize

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import l0.l_2
import l0.m_2

object DrawableSizes {
    /**
     * The handler is created on first use, and lazy with NONE skips locking, so a first access
     * from two threads at once may build two handlers.
     */
    private val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    fun getMainHandler() = mainHandler.value

    fun getDrawableSize(drawable: Drawable): Long = computeDrawableSize(drawable)

    private fun computeDrawableSize(drawable: Drawable): Long {
        // Drawables report -1 when they have no intrinsic size, so a negative width or height
        // falls back to l_2.b.a().
        return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            m_2.a(drawable.intrinsicWidth, drawable.intrinsicHeight)
        } else {
            l_2.b.a()
        }
    }
}
