package opengl.egl

import android.opengl.EGLContext
import app.gles.GlesContext

class EglContextWrapper(context: EGLContext, clientVersion: Int) :
    EglContextBase(GlesContext(context), clientVersion) {

    // Releases the context once the wrapper is garbage-collected.
    protected fun finalize() {
        // Runs on the finalizer thread at an unspecified time, and never runs if the wrapper stays
        // reachable.
        release()
    }

    override fun release() {
        super.destroy()
    }

    internal companion object {
    }
}
