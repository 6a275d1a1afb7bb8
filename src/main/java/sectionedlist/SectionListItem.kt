/*
 * Models rows of a sectioned list as headers or data items, each instance with a random uuid.
 */
package sectionedlist

import java.util.UUID

sealed class SectionListItem {
    val uuid = UUID.randomUUID().toString()

    data class SectionHeader(
        val text: String,
    ) : SectionListItem()

    data class SectionItem(
        val data: Any,
        val notSynced: Boolean = false,
        val associatedWithBOM: Boolean = false,
    ) : SectionListItem()
}
