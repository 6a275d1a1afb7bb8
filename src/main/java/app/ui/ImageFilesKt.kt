/*
 * Saves a bitmap under a subfolder of the app files directory and returns a FileProvider uri for
 * sharing it, or null on any failure. The bitmap is first scaled to fit 2016 by 2016 pixels (1512
 * * 4 / 3 in integer math). It is then compressed at quality 100 and rewritten at 90, 80, 75 and
 * 70 until the file is under 1 MiB. The work runs on the IO dispatcher, so callers must be in a
 * coroutine.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun appendFormatExtension(
    baseName: String,
    format: Bitmap.CompressFormat
): String {
    // For example JPEG gives "photo.jpeg".
    val ext = format.name
        .lowercase(Locale.getDefault())

    return "$baseName.$ext"
}

private fun scaleToFit(
    bitmap: Bitmap,
    maxWidth: Int,
    maxHeight: Int
): Bitmap {
    var result = bitmap
    // A zero or negative limit turns scaling off, and a bitmap already within both limits is
    // returned as the same instance.
    if (maxHeight > 0 && maxWidth > 0 && (result.height > maxHeight || result.width > maxWidth)) {
        val width = result.width
        val height = result.height
        val ratioBitmap = width.toFloat() / height.toFloat()
        val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

        var finalWidth = maxWidth
        var finalHeight = maxHeight
        // Example: 4000x3000 with 2016x2016 limits gives ratios 1.33 and 1.0, so width stays 2016
        // and height is 2016 / 1.33 = 1512; a 3000x4000 bitmap becomes 1512x2016. Sizes are
        // truncated by toInt.
        if (ratioMax > ratioBitmap) {
            finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
        } else {
            finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
        }
        result = Bitmap.createScaledBitmap(result, finalWidth, finalHeight, true)
        return result
    }
    return result
}

private val qualities = listOf(90, 80, 75, 70)

suspend fun Bitmap.saveBitmapForSharing(
    context: Context,
    fileName: String,
    tempFileDir: String,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
) = withContext(Dispatchers.IO) {
    val dir = File(context.filesDir, tempFileDir)
    if (!dir.exists()) dir.mkdirs()

    // Choose extension based on CompressFormat
    val finalFileName = appendFormatExtension(fileName, format)
    val imageFile = File(dir, finalFileName)
    // Limit max image size
    val maxWidth = 1512 * 4/3
    val maxHeight = 1512 * 4/3
    val scaledBitmap = scaleToFit(this@saveBitmapForSharing, maxWidth, maxHeight)

    // Any exception, including one from file writing or FileProvider, turns into a null result.
    val uri = kotlin.runCatching {
        var compressed = imageFile.outputStream().use { scaledBitmap.compress(format, 100, it) }

        // Lower the quality step by step until the file is under 1 MB
        for (quality in qualities) {
            // The size is checked before each retry, so a first write under 1 MiB ends the loop at
            // once. Each retry truncates and overwrites the same file. If the file is still too
            // big after quality 70, its uri is still returned.
            if (imageFile.length() < 1048576) break
            compressed = imageFile.outputStream().use { scaledBitmap.compress(format, quality, it) }
            // A failed compress stops the loop and makes the result null.
            if (!compressed) break
        }
        if (compressed) {
            // The authority must match a FileProvider declared by the app, and the directory must
            // be in its configured paths, or this throws and yields null.
            FileProvider.getUriForFile(
                context,
                "fiix.cmms.mobile.file.provider",
                imageFile
            )
        } else null
    }.getOrNull()
    return@withContext uri
}
