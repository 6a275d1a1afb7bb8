@file:JvmName("GlesHandles")

package app.gles

import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

// Thin wrappers that carry the platform EGL objects through the GL helpers.

class EglContextHandle(val native: EGLContext)

class EglDisplayHandle(val native: EGLDisplay)

class EglSurfaceHandle(val native: EGLSurface)

class GlesConfig(val native: EGLConfig)

class GlesContext(val native: EGLContext)

class GlesDisplay(private val native: EGLDisplay) {
    fun nativeDisplay(): EGLDisplay = native
}

object FloatArrays {
    /** A new array of [size] zeros. */
    @JvmStatic
    fun create(size: Int): FloatArray = FloatArray(size)
}
