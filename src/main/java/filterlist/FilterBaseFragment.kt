/*
 * Hosts a FilterAdapter in a view-bound list, with subclasses supplying the filters and the click
 * listener. onCreateView builds the listener and a new adapter before inflating, onViewCreated
 * sets the title and thumbnail click and then attaches and fills the adapter, and onDestroyView
 * detaches it and drops the binding. Outside that span the binding is null, so methods going
 * through getBinding must not run.
 */
package filterlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.DetailListBinding
import fiix.tech.core.AppStrings

/**
 * Base fragment that shows a list of selectable filters.
 * 
 * Uses a standard View-Binding fragment setup.
 */
abstract class FilterBaseFragment<T> : Fragment() {

    companion object

    open val titleRes: Int
        get() = AppStrings.filter_title

    private lateinit var filterAdapter: FilterAdapter
    private var filterListener: FilterClickListener? = null
    private var binding: DetailListBinding? = null
    /**
     * Throws when called outside the view's lifetime, since binding is null there.
     */
    private fun getBinding(): DetailListBinding = binding!!

    abstract fun getFilterList(): List<Filter>

    abstract fun createListener(): FilterClickListener

    fun updateAdapter() {
        // Does nothing when the view is gone; otherwise reloads the list from getFilterList.
        binding?.list?.apply {
            if (adapter == null)
                adapter = filterAdapter
            filterAdapter.setFilters(getFilterList())
        }
    }

    fun setResultCount(count: Int) {
        getBinding().subtitleText.text = getString(AppStrings.filter_result_count, count)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val listener = createListener()
        filterListener = listener
        // createListener is called once, so the adapter and the thumbnail click hold
        // the same listener instance.
        filterAdapter = FilterAdapter(listener)
        binding = DetailListBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching before dropping the binding unhooks the RecyclerView from the adapter, which
        // the fragment keeps holding.
        getBinding().list.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().titleText.setText(titleRes)
        getBinding().thumbnail.setOnClickListener { filterListener?.onThumbnailClicked() }
        getBinding().list.adapter = filterAdapter
        filterAdapter.setFilters(getFilterList())
    }
}
