
package app.ui

import android.content.Context
import android.net.Uri
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.io.File
import java.io.IOException
import okio.Source
import okio.source

/** Reads all bytes associated with a Uri descriptor.
 *
 * @return the file's bytes, or `null` if the [Uri] was bad
 */
@Throws(IOException::class)
fun Context.readUriBytes(uri: Uri): ByteArray? {
    // Returns null when the resolver gives no stream. use closes the stream even if reading
    // throws.
    return contentResolver.openInputStream(uri)?.buffered()?.use {
        it.readBytes()
    }
}

/**
 * Open a source for a given URI.
 */
@Throws(IOException::class)
fun Context.openSource(uri: Uri): Source {
    // Unlike readUriBytes, a missing stream throws here. The caller must close the returned
    // Source.
    return contentResolver.openInputStream(uri)?.let {
        it.source()
    } ?: throw IOException("Failed to open file.")
}

/**
 * Deletes all files in a given file directory.
 */
fun Context.deleteFilesIn(
    dirName: String
) {
    val dir = File(filesDir, dirName)
    if (dir.exists()) {
        // Only direct children are deleted; a non-empty subdirectory stays. listFiles gives null
        // on an I/O error, which is ignored.
        dir.listFiles()?.forEach { it.delete() }
    }
}

fun Context?.hideKeyboard(focus: IBinder? = null, view: View? = null) {
    // An explicit focus token wins over the view's token. With neither, or a null context, nothing
    // happens.
    val windowToken = focus ?: view?.windowToken ?: return
    if (this != null) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun Context.showToast(messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Uses the application context, so the toast holds no reference to the calling Activity.
    Toast.makeText(applicationContext, messageId, duration).show()
}

fun Context.showToast(string: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, string, duration).show()
}
