package app.ui.util

import androidx.exifinterface.media.ExifInterface
import app.util.StringUtils
import fiix.storage.Labeled
import java.io.IOException
import logging.Logger

object ExifHelper {

    /**
     * Determines the expected rotation, if any, for the file at the specified file path, and
     * returns that angle. This method will return 90, 180, or 270 degrees for rotations of 90,
     * 180, and 270 degrees, respectively, and otherwise it will return zero.
     *
     * @param path the String of the file on disk to check for EXIF rotation data (not a URI)
     * @return the EXIF rotation value of the path - possible values are 0f, 90f, 180f, or 270f
     */
    @JvmStatic
    fun getExifRotation(path: String?): Float {
        // Returns 0 for a null path, an unreadable file, a missing tag, or any orientation other
        // than the three plain rotations, such as the flipped or transposed values.
        var rot = 0f
        try {
            if (path != null) {
                val exif = ExifInterface(path)
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rot = 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> rot = 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> rot = 270f
                }
            }
        } catch (e: IOException) {
            Logger.logger.error(e, "Could not retrieve/read Exif data from image")
        }
        return rot
    }

    /**
     * Entries whose label is null or empty are dropped before joining. If every entry is dropped,
     * an empty list goes to NameJoiner.
     */
    private fun joinNonBlankNames(imagables: MutableList<Labeled>): String {
        val names = mutableListOf<String>()
        for (imagable in imagables) {
            val name = imagable.label
            if (name != null && StringUtils.isNotEmpty(name)) {
                names.add(name)
            }
        }
        return NameJoiner.join(names)
    }

    /**
     * Returns a text-list of named entities in a nice format.
     * Ignores entities without names.
     *
     * @param imagables the entities to concatenate
     * @return the formatted list
     */
    fun joinImagableNames(vararg imagables: Labeled): String {
        return joinNonBlankNames(imagables.toMutableList())
    }
}
