/*
 * Builds a new CycleCountViewModel from the two repositories and the application it holds, on each
 * create call, and refuses requests for any other view model class.
 */
package app.cyclecount

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cyclecount.dao.CycleCountRepository
import app.cyclecount.dao.CycleCountStocksRepository

/**
 * Builds the [CycleCountViewModel] that the cycle count screens of one activity share.
 */
class CycleCountViewModelFactory(
    private val cycleCountRepository: CycleCountRepository,
    private val cycleCountStockRepository: CycleCountStocksRepository,
    private val application: Application,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is CycleCountViewModel or one of its supertypes, such as
        // ViewModel, so the cast to T below holds.
        if (modelClass.isAssignableFrom(CycleCountViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CycleCountViewModel(cycleCountRepository, cycleCountStockRepository, application) as T
        }
        // Any unrelated class lands here.
        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
