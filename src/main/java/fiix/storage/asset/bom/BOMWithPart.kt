/*
 * Pairs an optional FiixAssetBOM with its parts; getPart throws on an empty partList.
 */
package fiix.storage.asset.bom

import androidx.annotation.Keep
import fiix.storage.part.FiixPart

@Keep
class BOMWithPart {

    var bom: FiixAssetBOM? = null

    var partList: List<FiixPart> = emptyList()

    fun getPart() = partList.first()
}
