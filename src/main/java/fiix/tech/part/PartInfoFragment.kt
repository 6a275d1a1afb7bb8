/*
 * Shows one part's details in a three-tab pager (parts, stock, custom) and keeps the toolbar title
 * in step with the selected part. The part selection comes from a PartsListViewModel scoped to the
 * activity, so its selectedPart and selectedPartId are shared with other fragments of that
 * activity. Tab labels come from CustomModel. The setup order matters: onAttach builds the
 * component that the view model factory needs, onCreateView creates the binding, and onViewCreated
 * starts the observer, builds the tabs and then relabels them. A completed sync event, received
 * while the fragment is between onResume and onStop, returns the pager to the first tab.
 */
package fiix.tech.part

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fiix.navigation.NavigationConfig
import fiix.navigation.Screen
import fiix.navigation.SearchToolbarFragment
import fiix.tech.core.AppStrings
import fiix.tech.core.CustomModel
import viewmodels.ViewModelFactory
import databinding.FragmentPartInfoBinding
import di.PartsComponent
import app.di.PartsListComponents
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sync.SyncEvent

open class PartInfoFragment : SearchToolbarFragment() {
    private var _binding: FragmentPartInfoBinding? = null
    /**
     * Read from the arguments in onViewCreated; it decides which screen onActivityBackPressed
     * opens.
     */
    private var isFromAssetDetailScreen: Boolean = false


    /**
     * Scoped to this fragment; the factory takes its instance from the app component's provider.
     */
    private val customModel: CustomModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            appComponent.customModelProvider().get() as CustomModel }).get(CustomModel::class.java)
                ?: ViewModelProvider(this).get(CustomModel::class.java)
    }

    /**
     * Scoped to the activity rather than this fragment. Its factory casts componentInjectable, so
     * the first access must come after onAttach has set it.
     */
    protected val partsListViewModel: PartsListViewModel by lazy {
        val factory = ViewModelFactory {
            val partsComponent: PartsComponent = componentInjectable as PartsComponent
            partsComponent.partsListViewModel().get()
        }

        ViewModelProvider(requireActivity(), factory).get(PartsListViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(PartsListViewModel::class.java)
    }

    /**
     * Last title pushed to the toolbar, kept so onHiddenChanged can restore it.
     */
    @JvmField
    var toolbarTitle: String = ""

    private fun initObservers() {
        // Collection runs only while the view is at least STARTED, restarts when it starts again,
        // and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                partsListViewModel.selectedPart.collect{ part ->

                    toolbarTitle = part?.name ?: getString(AppStrings.partInfoTitle)
                    toolbarConfigListener?.configure(
                        NavigationConfig().apply {
                            tag = toolbarTitle
                            isShowToolbar = true
                            isShowNavBar = true
                            isShowSearch = false
                        }
                    )


                }
            }
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    protected val binding: FragmentPartInfoBinding
        get() = _binding!!

    private fun switchBackToPartsInfo() {
        binding.tabLayout.getTabAt(0)?.select()
    }

    protected open fun initializeViewPagerAndTabLayout() {
        binding.apply {
            // Child pages go to childFragmentManager and follow the view's lifecycle, so they are
            // torn down with this view and not with the fragment.
            viewPager.adapter = PartsPagerAdapter(
                childFragmentManager, viewLifecycleOwner.lifecycle,
                partsListViewModel.selectedPartId,
                partsListViewModel.isAddingFileAllowed
            )
            // Called once for each tab position. Both custom labels are resolved on every call,
            // even though each position uses at most one of them.
            TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->  
                val stockTabLabel = customModel.resolveString(
                    AppStrings.stockTabLabel,
                    requireContext())
                val customTabLabel = customModel.resolveString(
                    AppStrings.customTabLabel,
                    requireContext())
                // Positions 0 to 2 match NUM_PARTS_TABS; any other position would keep an empty
                // label.
                when (position) {
                    0 -> tab.text = getString(AppStrings.partsTabLabel)
                    STOCK_TAB -> tab.text = stockTabLabel
                    2 -> tab.text = customTabLabel
                }
            }.attach()
        }
    }

    override fun onActivityBackPressed() {
        if (isFromAssetDetailScreen) {
            // Navigate back to the asset details screen
            fragmentNavigator?.openScreen(38)
        } else {
            fragmentNavigator?.openScreen(Screen.PARTS.id)
        }
    }

    override fun onAttach(context: Context) {
        // Built before super.onAttach so the PartsComponent cast in the partsListViewModel factory
        // finds a value.
        componentInjectable = PartsListComponents.builder()
            .appComponent(appComponent)
            .build()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPartInfoBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold a destroyed view.
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment does not rebuild its view, so the saved title is set again
        // here.
        if (!hidden) {
            toolbarListener?.setTitle(toolbarTitle)
        }
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice, and onResume can run again without a stop in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering in onStop rather than onPause means the fragment still receives events while
     * paused.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSyncEvent(event: SyncEvent?) {
        // A null event or an unfinished sync leaves the current tab unchanged.
        if (event?.isComplete() == true) {
            switchBackToPartsInfo()
        }
    }

    

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key gives false, the same default that newInstance uses.
        isFromAssetDetailScreen = arguments?.getBoolean(IS_FROM_ASSET_DETAIL_SCREEN) ?: false;
        initObservers()
        initializeViewPagerAndTabLayout()

        partsListViewModel.setSiteId(selectedSiteId)

        // Must run after the mediator has attached and created the tabs; before that, getTabAt
        // returns null and the call does nothing.
        setCustomStrings()
    }

    /**
     * Refreshes only the stock tab label; the other tabs keep the text the mediator set.
     */
    override fun setCustomStrings() {
        binding.tabLayout.getTabAt(STOCK_TAB)?.
            setText(customModel.resolveString(AppStrings.stockTabLabel, requireContext()))
    }

    companion object {
        
        const val NUM_PARTS_TABS: Int = 3
        const val STOCK_TAB: Int = 1
        private const val IS_FROM_ASSET_DETAIL_SCREEN = "is_from_asset_detail_screen"

        
        /**
         * The flag is stored in the arguments bundle, so it is restored when the system recreates
         * the fragment.
         */
        fun newInstance(isFromAssetDetailScreen: Boolean = false): PartInfoFragment {
            val partInfoFragment = PartInfoFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_FROM_ASSET_DETAIL_SCREEN, isFromAssetDetailScreen)
            partInfoFragment.arguments = bundle
            return partInfoFragment
        }
    }
}
