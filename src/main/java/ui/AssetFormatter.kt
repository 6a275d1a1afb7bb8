package ui

import fiix.storage.asset.FiixAsset

object AssetFormatter {

    /**
     * The asset's name, followed by its code in parentheses when it has one.
     */
    @JvmStatic
    fun format(asset: FiixAsset): String {
        val name = asset.name.orEmpty()
        val code = asset.code
        return if (code.isNullOrBlank()) name else "$name ($code)"
    }
}
