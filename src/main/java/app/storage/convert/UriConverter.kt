/*
 * Stores a Uri as its toString text and parses that text back with Uri.parse; null stays null.
 */
package app.storage.convert

import android.net.Uri
import androidx.room.TypeConverter

object UriConverter {

    @JvmStatic
    @TypeConverter
    fun fromUri(uri: Uri?): String? = uri?.toString()

    @JvmStatic
    @TypeConverter
    fun toUri(value: String?): Uri? = value?.let { Uri.parse(it) }
}
