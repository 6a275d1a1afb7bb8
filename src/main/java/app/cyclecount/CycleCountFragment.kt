/*
 * Lists the cycle counts for the selected site and opens the stock screen for a tapped one.
 * onViewCreated builds the activity-scoped view model, then the list and its adapter, then
 * observes the view model's list and sets the site id. Each emitted list is submitted to the
 * adapter, and the list state is updated. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package app.cyclecount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StateListBinding
import fiix.navigation.NavigationConfig
import fiix.navigation.Screen
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.tech.core.CustomModel
import keyboard.hideKeyboardFrom
import resources.R
import viewmodels.ViewModelFactory

class CycleCountFragment : SearchToolbarFragment(), CycleCountSelectedListener {

  private lateinit var cycleCountViewModel: CycleCountViewModel
  private lateinit var adapter: CycleCountAdapter
  private var binding: StateListBinding? = null

  /**
   * Taken lazily from a ViewModelProvider scoped to the activity, so the fragment must be attached
   * on first use, and fragments of the same activity share the instance.
   */
  private val customModel: CustomModel by lazy {
    ViewModelProvider(
      requireActivity(),
      ViewModelFactory {
        appComponent.repositoryProvider().get() as CustomModel
      }
    ).get(CustomModel::class.java) as CustomModel?
      ?: ViewModelProvider(requireActivity()).get(CustomModel::class.java)
  }

  init {
    viewNameId = R.string.cycle_counts_title
  }

  /**
   * Throws if used before onCreateView or after onDestroyView has cleared the binding.
   */
  private val binder get() = binding!!

  private fun initObservers() {
    cycleCountViewModel.cycleCountsLiveData.observe(viewLifecycleOwner) {
      adapter.submitList(it)
      binder.list.setState(1)
    }
  }

  private fun initViewModel() {
    activity?.run {
      // The view model is built once per fragment instance, and because the provider is scoped to
      // the activity, a model the activity already holds is returned instead of a new one.
      if (!this@CycleCountFragment::cycleCountViewModel.isInitialized) {
        cycleCountViewModel = ViewModelProvider(
          this,
          CycleCountViewModelFactory(
            DaoProviders.provideCycleCountRepository(context),
            DaoProviders.provideCycleCountStockRepository(context),
            requireActivity().application
          )
        ).get(CycleCountViewModel::class.java)
      }
    }
  }

  private fun setupRecyclerView() {
    adapter = CycleCountAdapter(this)
    binder.apply {
      list.layoutManager = LinearLayoutManager(context)
      list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL))
      list.adapter = this@CycleCountFragment.adapter
      // Sets the text shown when the submitted list is empty, taken through customModel.
      list.setEmptyStateMessage(customModel.getCustomString(R.string.cycle_counts_empty, requireContext()))
    }
  }

  override fun onCycleCountSelected(remoteId: String) {
    // Sets the selection in the activity-scoped view model before navigating, so the choice is
    // already recorded when the stock screen opens.
    cycleCountViewModel.selectCycleCount(remoteId)
    fragmentNavigator?.run {
      openScreen(Screen.CYCLE_COUNT_STOCK.id)
    }
  }

  override fun onActivityBackPressed() {
    fragmentNavigator?.run {
      // Back goes to the more menu screen rather than popping the fragment.
      openScreen(Screen.MORE_MENU.id)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    toolbarConfigListener?.apply {
      configure(
        NavigationConfig().apply {
          tag = customModel.getCustomString(R.string.cycle_counts_title, requireContext())
          showToolbar = true
          showNavBar = true
        }
      )
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Clears items added by earlier screens before the base class adds its own.
    menu.clear()
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = StateListBinding.inflate(inflater, container, false)
    return binder.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the destroyed view is not kept by this fragment.
    binding = null
  }

  override fun onSiteChanged(siteId: String) {
    // Passes the base fragment's selectedSiteId to the view model.
    cycleCountViewModel.setSiteId(selectedSiteId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Order matters here, because the adapter and the observers use the view model, and the
    // observers are registered before setSiteId is called.
    initViewModel()
    setupRecyclerView()
    initObservers()
    cycleCountViewModel.setSiteId(selectedSiteId)
    hideKeyboardFrom(context, view.windowToken, view)
    setCustomStrings()
  }

  companion object {

    fun create(): CycleCountFragment {
      return CycleCountFragment()
    }
  }
}
