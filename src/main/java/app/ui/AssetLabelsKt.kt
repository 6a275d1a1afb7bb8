/*
 * Labels an asset as "name (barcode)", the name alone, or "(barcode)", which is "()" when both are
 * blank.
 */
package app.ui

import fiix.storage.asset.FiixAsset

fun FiixAsset.assetDisplayName(): String {
    return if (!name.isNullOrBlank() && !barcode.isNullOrBlank()) {
        "$name (${barcode})"
    } else if (!name.isNullOrBlank()) {
        name ?: ""
    } else {
        "(${barcode.orEmpty()})"
    }
}
