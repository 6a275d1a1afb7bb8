/*
 * Static forwarders: each method passes its arguments unchanged to the Context extension of the
 * same name, so Java callers reach them as FileBytesReader.method(...).
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.os.IBinder
import android.view.View
import android.widget.Toast
import java.io.IOException

/**
 * The file and keyboard helpers of FileBytesReader.kt under the object name that callers qualify
 * them with.
 */
object FileBytesReader {

    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(context: Context, uri: Uri): ByteArray? = context.readUriBytes(uri)

    /**
     * JvmOverloads gives Java callers versions without view, or without both focus and view, and
     * each left-out argument defaults to null.
     */
    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(context: Context?, focus: IBinder? = null, view: View? = null) = context.hideKeyboard(focus, view)

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context, messageId: Int, duration: Int = Toast.LENGTH_SHORT) =
        context.showToast(messageId, duration)

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) =
        context.showToast(message, duration)
}
