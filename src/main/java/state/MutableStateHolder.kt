package state

/**
 * A view model that the overview's list items drive directly: they reload it, reset it, flip its
 * flag and toggle it. The items hold it and ask for the current one each time they run.
 */
interface MutableStateHolder {
    fun loadData()

    fun reloadAll()

    fun reset()

    fun setFlag(value: Boolean)

    fun toggle()
}
