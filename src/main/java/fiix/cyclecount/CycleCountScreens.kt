package fiix.cyclecount

import android.view.View
import android.widget.EditText
import app.binding.ScrollFormBinding
import app.cyclecount.CycleCountViewModel
import app.cyclecount.dao.CycleCountDetails
import app.ui.setRepeatOnHold
import fiix.storage.cyclecount.CycleCountStocks
import fiix.storage.stock.FiixStock
import fiix.tech.R

/**
 * The stock locations that the last scanned code matched.
 */
val CycleCountViewModel.locationsLive
    get() = getLocationsLive()

val CycleCountDetails.fiixStocks: List<FiixStock>
    get() = stocks

val CycleCountDetails.cycleCountStocks: CycleCountStocks?
    get() = cycleCountStock

/**
 * The field the counted quantity is typed in.
 */
val ScrollFormBinding.count: EditText
    get() = inputField

/**
 * Takes one from the count.
 */
val ScrollFormBinding.minusButton: View
    get() = root.findViewById(R.id.minus_button)

/**
 * Adds one to the count.
 */
val ScrollFormBinding.addButton: View
    get() = root.findViewById(R.id.add_button)

/**
 * Runs [callback] on a click, and again and again while the view is held: first after
 * [longPressMS], then every [repeatDelayMS].
 */
fun View.setRepeatOnHold(longPressMS: Long, repeatDelayMS: Long, callback: () -> Unit) =
    setRepeatOnHold(initialInterval = longPressMS, minInterval = repeatDelayMS, callback = callback)

/**
 * The provider of the tenant's customized strings, read as a property.
 */
internal val app.di2.AppComponent.repositoryProvider: javax.inject.Provider<fiix.tech.core.CustomModel>
    get() = javax.inject.Provider { fiix.tech.core.CustomModel(eventBus()) }
