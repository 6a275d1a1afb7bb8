/*
 * A selectable search result; equality and hashing cover all five properties.
 */
package app.search

data class SearchEntity(
    var mimetype: String,
    var remoteId: String,
    var title: String?,
    var subtitle: String? = null,
    var imageUrl: String? = null,
) : SearchData
