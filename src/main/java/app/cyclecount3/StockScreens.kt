package app.cyclecount3

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PartsListBinding

/**
 * The rows of a part's stock locations.
 */
typealias CycleCountStockRow = StockAdapter

val PartsListBinding.recyclerView: RecyclerView
    get() = list

/**
 * The view model of the stock edit screen.
 */
typealias StockViewModel = StockQoHViewModel

/**
 * The stock being edited.
 */
val StockQoHViewModel.stock: androidx.lifecycle.LiveData<fiix.storage.stock.FiixStock>
    get() = stockMediatorLive

/**
 * The changes of the last save, for analytics.
 */
val StockQoHViewModel.message: androidx.lifecycle.LiveData<app.analytics.PropertySet?>
    get() = updateResultLive

val StockQoHViewModel.saveResult: androidx.lifecycle.LiveData<app.data.ItemSelection?>
    get() = saveResultLive

/**
 * Saves aisle, row and bin, and the quantity on hand: sent to the server when [shouldPatch] (the
 * device is online).
 */
fun StockQoHViewModel.save(aisle: String, row: String, bin: String, quantityOnHand: String, shouldPatch: Boolean) =
    saveStock(aisle, row, bin, quantityOnHand, shouldPatch)

fun fiix.navigation.NavigationConfig.showToolbar(show: Boolean) {
    showToolbar = show
}

fun fiix.navigation.NavigationConfig.enableBack(enabled: Boolean) {
    backEnabled = enabled
}

fun fiix.navigation.NavigationConfig.exitAnim(anim: Int) {
    exitAnim = anim
}

fun fiix.navigation.NavigationConfig.popAnim(anim: Int) {
    popAnim = anim
}

/**
 * The provider of the parts list view model, read as a property.
 */
val app.di.PartsListComponent.partsListViewModel: javax.inject.Provider<fiix.tech.part.PartsListViewModel>
    get() = partsListViewModel()

/**
 * The provider of the tenant's customized strings, read as a property.
 */
internal val app.di2.AppComponent.repositoryProvider: javax.inject.Provider<fiix.tech.core.CustomModel>
    get() = javax.inject.Provider { fiix.tech.core.CustomModel(eventBus()) }
