/*
 * Chooses one EGL config with 8-bit RGBA that works for both window and pbuffer surfaces,
 * optionally recordable. chooseConfig gets its attribute list from buildAttribList and asks
 * EGL14.eglChooseConfig for at most one match. It wraps that match in a GlesConfig, or returns
 * null when the call fails.
 */
package opengl.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.util.Log
import app.gles.EglConstants
import app.gles.GlesConfig
import app.gles.GlesDisplay

open class EglConfigChooser {

    /**
     * The result is the first matching config, or null. If eglChooseConfig succeeds but matches
     * nothing, configs[0] stays null, so null is returned then too.
     */
    internal fun chooseConfig(display: GlesDisplay, clientVersion: Int, recordable: Boolean): GlesConfig? {

        val configAttributes = buildAttribList(clientVersion, recordable)

        val configList = arrayOfNulls<GlesConfig>(1)
        // With size 1, EGL writes at most one config here. configList mirrors these indices one
        // for one.
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfig = IntArray(1)

        val success = EGL14.eglChooseConfig(
            display.nativeDisplay(),
            configAttributes,
            0,
            configs,
            0,
            configs.size,
            numConfig,
            0,
        )

        if (success) {
            configList.indices.forEach { index ->
                val eglConfig = configs[index]
                configList[index] = if (eglConfig == null) {
                    null
                } else {
                    GlesConfig(eglConfig)
                }
            }
        }

        // On failure the conversion loop above was skipped, so only a warning and null come out.
        if (!success) {
            Log.w(TAG, "Unable to find RGB8888 / $clientVersion EGLConfig")
            return null
        }
        return configList[0]
    }

    /**
     * Builds the key/value list that EGL reads up to the first NONE key. For example,
     * clientVersion 3 with recordable false gives renderable ES2|ES3. The last pair then becomes
     * NONE,0, which ends the list at that point.
     */
    internal fun buildAttribList(clientVersion: Int, recordable: Boolean): IntArray {
        // Versions below 3 request only the ES2 bit. Version 3 and above request both bits, so a
        // config must support both.
        val renderableType = if (clientVersion >= 3) {
            EglConstants.getEs2Bit() or EglConstants.getEs3Bit()
        } else {
            EglConstants.getEs2Bit()
        }

        return intArrayOf(
            EglConstants.getRedSize(), 8,
            EglConstants.getGreenSize(), 8,
            EglConstants.getBlueSize(), 8,
            EglConstants.getAlphaSize(), 8,
            EglConstants.getSurfaceType(), EglConstants.getWindowBit() or EglConstants.getPbufferBit(),
            EglConstants.getRenderableType(), renderableType,
            if (recordable) {
                // EGL_RECORDABLE_ANDROID
                12610
            } else {
                // When not recordable, NONE takes the key slot, so EGL stops here and never reads
                // the 0 that follows.
                EglConstants.getNone()
            }, if (recordable) 1 else 0,
            EglConstants.getNone(),
        )
    }
    /**
     * TAG is used only for the warning logged when no config is found.
     */
    internal companion object {
        private const val TAG = "EglConfigChooser"
    }
}
