package opengl.egl

import android.opengl.EGL14
import app.gles.GlesContext

/**
 * Owns an EGL context made for a given client version; destroy detaches and destroys it on the
 * display current on this thread.
 */
abstract class EglContextBase(private val context: GlesContext, val clientVersion: Int) {

    abstract fun release()

    fun destroy() {
        val display = EGL14.eglGetCurrentDisplay()
        if (display == EGL14.EGL_NO_DISPLAY) return
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroyContext(display, context.native)
    }
}
