/*
 * Displays the filter sections and options of an activity-scoped FilterViewModel in a list, and
 * lets the user pick options and then apply them or back out. Row taps reach onFilterChanged,
 * which forwards them to the view model. The view model republishes the registry through liveData,
 * and the observer flattens it into the adapter's list. Apply commits the selection, logs an
 * analytics event and closes the screen, while back press reverts first. filterAdapter is lateinit
 * and the observer reads it, so setupRecyclerView must run before observeFilters.
 */
package fiix.filter

import app.analytics.AnalyticsTracker
import app.analytics.PropertySet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListScreenBinding
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.tech.core.AppStrings
import fiix.tech.core.ColorIds
import fiix.tech.core.Drawables
import app.ui.FileBytesReader

class FilterFragment public constructor() : SearchToolbarFragment(), FilterListener {

    private var _binding: ListScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private lateinit var filterViewModel: FilterViewModel
    private lateinit var filterAdapter: FilterAdapter

    /**
     * Registry info captured when the view is created; its label names the analytics event on
     * apply.
     */
    private var appliedConfig: PropertySet? = null
    private val toolbarConfig: NavigationConfig = NavigationConfig()

    init {
        toolbarConfig.isShowToolbar = true
        toolbarConfig.setPopAnim(ColorIds.toolbar)
        toolbarConfig.setExitAnim(ColorIds.toolbar)
        toolbarConfig.setEnterAnim(Drawables.toolbarIcon)
        toolbarConfig.isBackEnabled = false
    }

    override fun onFilterChanged(option: FilterOption) {
        filterViewModel.selectOption(option)
    }

    public override fun onActivityBackPressed() {
        filterViewModel.revert()

        super.onActivityBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity scope means every fragment of the activity sees the same view model and its
        // pending selections.
        if (!this::filterViewModel.isInitialized) {
            val viewModelProvider = ViewModelProvider(requireActivity())
            filterViewModel = viewModelProvider.get<FilterViewModel>(FilterViewModel::class.java)
        }

        // Set here rather than in init because getString needs the fragment to be attached to a
        // context.
        toolbarConfig.tag = this.getString(AppStrings.filterTitle)
    }

    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing drops menu items left by other screens before the toolbar config is handed to
        // the listener, if there is one.
        menu.clear()

        super.onCreateOptionsMenu(menu, inflater)

        val listener = this.getToolbarConfigListener()

        listener?.configure(toolbarConfig)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)

        return binding.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = this.context
        val windowToken = view.windowToken

        FileBytesReader.hideKeyboard(context, windowToken)

        binding.submitButton.setOnClickListener(this::onApplyClicked)

        setupRecyclerView()

        observeFilters()

        appliedConfig = filterViewModel.filterResult
    }

    private fun onApplyClicked(view: View) {
        filterViewModel.commit()

        val appliedConfig = this.appliedConfig
        var screenName: String? = null

        if (appliedConfig != null) {
            val label = appliedConfig.label

            // A label of Jobs gives Jobs_ApplyFilters; with no applied config the event name stays
            // null.
            screenName = label.toString() + "_ApplyFilters"
        }

        val context = requireContext()

        AnalyticsTracker.logEvent(context, screenName)

        finishScreen()
    }

    private fun observeFilters() {
        // Bound to the view lifecycle, so updates stop after onDestroyView; a null registry, as
        // after reset, is skipped and the current list stays on screen.
        filterViewModel.liveData.observe(getViewLifecycleOwner(), Observer { config: FilterRegistry? ->
            if (config != null) {
                val list = config.buildFlatList()
                filterAdapter.submitList(list)
            }
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, rows redraw without change animations each time the list is
        // resubmitted after a selection.
        binding.recyclerView.itemAnimator = null

        filterAdapter = FilterAdapter(this)

        binding.recyclerView.adapter = filterAdapter
    }

    public companion object {

        fun newInstance(): FilterFragment {
            return FilterFragment()
        }
    }
}
