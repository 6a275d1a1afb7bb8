/*
 * Wraps one OpenGL ES 2.0 texture object. Construction either adopts an existing id or generates a
 * new one and sets its sampling parameters inside runWithEgl. bind and unbind select a texture
 * unit and attach or detach the id on the target, so calls are paired. delete frees the GL name.
 */
package gl.texture

import android.opengl.GLES20
import app.gles.GlConstants
import opengl.egl.GlBindable
import opengl.egl.GlErrors
import opengl.egl.runWithEgl

class GlTexture private constructor(
    private val textureUnit: Int,
    val target: Int,
    textureId: Int?,
    val width: Int?,
    val height: Int?,
    val format: Int?,
    internalFormat: Int?,
    val type: Int?
) : GlBindable {
    val textureId: Int

    constructor(
        textureUnit: Int = GlConstants.getTexture0(),
        target: Int = GlConstants.getTexture2d(),
        textureId: Int? = null
    ) : this(
        textureUnit = textureUnit,
        target = target,
        textureId = textureId,
        width = null,
        height = null,
        format = null,
        internalFormat = null,
        type = null
    )

    /**
     * A null id means this instance creates the texture. A non-null id is adopted as is, with no
     * generation or parameter setup.
     */
    init {
        if (textureId == null) {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            GlErrors.check("glGenTextures")
            this.textureId = textures[0]

            runWithEgl {
                // Allocate memory
                if (width != null && height != null && format != null && internalFormat != null && type != null) {
                    GLES20.glTexImage2D(target,
                        0,
                        internalFormat,
                        width,
                        height,
                        0,
                        format,
                        type,
                        null)
                }
                // Sets magnification, minification and S/T wrap parameters from GlConstants, then
                // checks all four calls with a single error check.
                GLES20.glTexParameterf(target, GlConstants.getTextureMagFilter(), GlConstants.getNearestFilter())
                GLES20.glTexParameterf(target, GlConstants.getTextureMinFilter(), GlConstants.getLinearFilter())
                GLES20.glTexParameteri(target, GlConstants.getTextureWrapS(), GlConstants.getClampToEdge())
                GLES20.glTexParameteri(target, GlConstants.getTextureWrapT(), GlConstants.getClampToEdge())
                GlErrors.check("glTexParameter")
            }
        } else {
            this.textureId = textureId
        }
    }

    override fun bind() {
        // The unit is made active before the bind, so the id is attached to that unit rather than
        // the previously active one.
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, textureId)
        GlErrors.check("bind")
    }

    override fun unbind() {
        GLES20.glBindTexture(target, 0)
        // Resets the active unit to texture 0, which is also the public constructor's default
        // unit.
        GLES20.glActiveTexture(GlConstants.getTexture0())
        GlErrors.check("unbind")
    }

    /**
     * Releases the texture name through glDeleteTextures, whether it was generated here or passed
     * in.
     */
    fun delete() {
        val textures = intArrayOf(textureId)
        GLES20.glDeleteTextures(1, textures, 0)
    }
}
