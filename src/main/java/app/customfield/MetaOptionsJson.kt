/*
 * Converts option lists for field metadata to and from JSON with Moshi.
 */
package app.customfield

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fiix.ext.MoshiHolder
import fiix.storage.customfield.MetaDataOptions

class MetaOptionsJson {
    fun parseOptions(optionsJson: String?): List<MetaDataOptions>? {
        val listType = Types.newParameterizedType(List::class.java, MetaDataOptions::class.java)
        val adapter: JsonAdapter<List<MetaDataOptions>> = Moshi.Builder().build().adapter(listType)
        // A null input yields an empty list rather than null.
        return if (optionsJson != null) adapter.fromJson(optionsJson) else emptyList()
    }

    fun serializeOptions(optionsList: List<MetaDataOptions>?): String? {
        // A null list stays null. Otherwise the list is written with the shared Moshi instance
        // through an Any adapter.
        return optionsList
            ?.let { MoshiHolder.moshi().adapter(Any::class.java).toJson(optionsList) }
    }
}
