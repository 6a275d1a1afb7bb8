/*
 * Holds the current FilterRegistry and publishes it through liveData after each selection, commit
 * or new config. Until setFilterConfig is called, config is null, so selectOption and commit only
 * publish null and revert does nothing. commit applies the selection and snapshots it into
 * savedState, while reset clears everything and publishes null.
 */
package fiix.filter

import app.analytics.PropertySet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

public class FilterViewModel public constructor() : ViewModel() {

    private var savedState: HashMap<Int, FilterOption?>? = null
    private var config: FilterRegistry? = null

    val liveData: MutableLiveData<FilterRegistry?>

    val filterResult: PropertySet?
        get() {
            // Null when no registry has been set.
            val filterConfig = this.config ?: return null
            return filterConfig.info
        }

    init {
        liveData = MutableLiveData()
    }

    fun commit() {
        config?.applySelection()

        savedState = config?.buildSelectionMap()
        val newValue = if (config != null) config!! else null

        liveData.setValue(newValue)
    }

    fun reset() {
        config = null
        liveData.value = null
        savedState = null
    }

    fun revert() {
        config?.clearSelection()
    }

    fun setFilterConfig(filterConfig: FilterRegistry) {
        this.config = filterConfig

        liveData.value = config
        savedState = config!!.buildSelectionMap()
    }

    fun selectOption(filter: FilterOption) {
        config?.select(filter)

        liveData.value = config
    }
}
