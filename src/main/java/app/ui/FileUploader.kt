package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes a picture the user made (a signature) into the app's files, where the upload of the
 * work order's files picks it up. Returns the file's uri, or null when it could not be written.
 */
object FileUploader {

    fun upload(bitmap: Bitmap, context: Context, workOrderId: String, fileType: String): Uri? {
        val dir = File(context.filesDir, fileType)
        if (!dir.isDirectory && !dir.mkdirs()) return null
        val file = File(dir, "${workOrderId}_${System.currentTimeMillis()}.png")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        } catch (e: IOException) {
            null
        }
    }
}
