package app.storage.convert

import androidx.room.TypeConverter

/**
 * Stores a list of ids as one comma separated text.
 */
class StringListConverter {

    @TypeConverter
    fun listToString(list: List<String>?): String? = list?.joinToString(",")

    @TypeConverter
    fun stringToList(value: String?): List<String>? =
        value?.let { if (it.isEmpty()) emptyList() else it.split(",") }
}
