/*
 * Creates AssetBomViewModel for ViewModelProvider from the repositories passed in, and rejects
 * every other requested class.
 */
package asset.bom.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bom.dao.AssetBOMRepository
import app.stock.dao.StockRepository
import app.part.dao.PartRepository

class AssetBomViewModelFactory(
    private val assetBOMRepository: AssetBOMRepository,
    private val stockRepository: StockRepository,
    private val partRepository: PartRepository? = null
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(AssetBomViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AssetBomViewModel(assetBOMRepository, stockRepository, partRepository) as T
        }
        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
