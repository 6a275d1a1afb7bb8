package app.workorder.tabs

/**
 * A host that shows a loading indicator for the tabs it holds.
 */
interface LoadingListener {
    fun setLoading(isVisible: Boolean)

    fun onLoadingChanged(isLoading: Boolean) = setLoading(isLoading)
}
