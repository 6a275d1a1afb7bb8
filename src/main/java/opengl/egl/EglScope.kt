package opengl.egl

/**
 * Something that is set up before a block of GL calls and torn down after it.
 */
interface EglScope {
    fun begin()

    fun end()
}

/**
 * A GL object that is bound while calls that act on it run, and unbound after.
 */
interface GlBindable : EglScope {
    fun bind()

    fun unbind()

    override fun begin() = bind()

    override fun end() = unbind()
}

/**
 * Base of the GL objects drawn from client-side data.
 */
abstract class GlElement

object GlErrors {
    /** Throws when the last GL call of [opName] left an error. */
    @JvmStatic
    fun check(opName: String) {
        val error = android.opengl.GLES20.glGetError()
        if (error != android.opengl.GLES20.GL_NO_ERROR) {
            throw RuntimeException("Error during $opName: glError 0x${Integer.toHexString(error)}")
        }
    }
}

object GlConstants {
    /** Vertex data starts empty; subclasses size their own buffers. */
    const val INITIAL_DATA = 0
}
