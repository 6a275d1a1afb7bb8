/*
 * Supplies ScanViewModel instances built from the three repositories it holds, leaving the
 * dispatchers at their default.
 */
package app.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.asset.dao.AssetFacade
import app.stock.dao.StockRepository
import app.workorder5.WorkOrderRepository

/**
 * Factory class for injecting ScanViewModel.
 */
class ScanViewModelFactory(private val stockRepository: StockRepository, private val assetRepository: AssetFacade, private val workOrderRepository: WorkOrderRepository) : ViewModelProvider.Factory {
    /**
     * Create view model ScanViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of ScanViewModel. Any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ScanViewModel::class.java)) {
            return ScanViewModel(stockRepository, assetRepository, workOrderRepository) as T
        }

        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
