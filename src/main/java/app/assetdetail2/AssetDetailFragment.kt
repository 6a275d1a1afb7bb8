/*
 * Shows one asset's meter readings in a staggered grid, plus a floating button that opens a sync
 * dialog. onCreate reads the asset id and column count that newInstance stored, gets both view
 * models from the activity scope and starts loading readings. onViewCreated then wires the list,
 * adapter and button and starts observing. refreshFabState recomputes the button's visibility on
 * resume, on site change, when a sync completes, on each RefreshEvent and when the title changes.
 * EventBus registration lasts only from onResume to onStop, so RefreshEvents posted while the
 * fragment is stopped do not reach it.
 */
package app.assetdetail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.asset.viewmodel.AssetBreadcrumbViewModel
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.ui.binding2.FragmentAssetDetailBinding
import sync.events.RefreshEvent
import sync.events.SyncCompletedEvent
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.reading.FiixMeterReading
import fiix.tech.core.BaseSearchFragment
import meterreading.MeterReadingViewModel
import meterreading.SyncDialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.factory.AssetViewModelFactory
import viewmodel.factory.CountViewModelFactory

/**
 * This fragment shows the asset detail screen.
 */
class AssetDetailFragment : BaseSearchFragment() {

  private var fab: ExtendedFloatingActionButton? = null
  private var adapter: MeterReadingAdapter? = null
  private var assetId: String? = null
  private var viewModel: AssetBreadcrumbViewModel? = null
  private var meterReadingViewModel: MeterReadingViewModel? = null
  private var interactor: TenantSettingsStore? = null
  private var binding: FragmentAssetDetailBinding? = null
  /**
   * Span count for the staggered grid. It stays 1 when the fragment was created without arguments.
   */
  private var columns = 1

  override fun getFiixAnalyticsLabel(): String {
    return "Asset Detail"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (arguments != null) {
      columns = requireArguments().getInt("columns")
      assetId = requireArguments().getString("asset_id")
    }
    val context = requireContext()
    interactor = TenantSettingsStore(context)
    // Both view models are scoped to the activity, so they are shared with anything else using
    // that activity and outlive this fragment's view.
    viewModel =
      ViewModelProvider(requireActivity(), AssetViewModelFactory(requireActivity()))
        .get(AssetBreadcrumbViewModel::class.java)
    meterReadingViewModel =
      ViewModelProvider(requireActivity(), CountViewModelFactory(requireActivity()))
        .get(MeterReadingViewModel::class.java)
    // Loading starts before any view exists. Results reach the adapter only through the
    // meterReadings observer added in observeViewModels.
    meterReadingViewModel?.loadMeterReadings(assetId)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentAssetDetailBinding.inflate(inflater, container, false)
    // onViewCreated and the observers dereference binding with !!, so they rely on it being set
    // here first.
    return binding!!.root
  }

  override fun onResume() {
    super.onResume()
    // The check stops repeated onResume calls from registering twice, which EventBus rejects with
    // an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    refreshFabState()
  }

  override fun onStop() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
    super.onStop()
  }

  override fun refreshAfterSiteChange() {
    refreshFabState()
  }

  override fun onSyncCompletedEvent(event: SyncCompletedEvent) {
    super.onSyncCompletedEvent(event)
    refreshFabState()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSyncUiEvent(event: RefreshEvent?) {
    refreshFabState()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.recyclerView.setEmptyView(binding!!.emptyView)
    binding!!.recyclerView.setHasFixedSize(false)

    // The orientation is read from a throwaway layout manager. VERTICAL gives horizontal divider
    // lines between stacked items.
    val divider =
      DividerItemDecoration(
        binding!!.recyclerView.context,
        StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL).orientation,
      )
    binding!!.recyclerView.addItemDecoration(divider)

    binding!!.recyclerView.setLayoutManager(
      StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL))
    binding!!.actionButton.setOnClickListener { onSyncClicked() }
    fab = binding!!.actionButton
    adapter = MeterReadingAdapter()
    binding!!.recyclerView.setAdapter(adapter)
    // fab was assigned just above, so this is the first call that can actually show or hide it.
    refreshAfterSiteChange()
    observeViewModels()
  }

  private fun observeViewModels() {
    // Each title emitted by the breadcrumb view model overwrites assetId, and later sync dialogs
    // receive that value instead of the argument.
    viewModel?.title?.observe(viewLifecycleOwner) {
      assetId = it
      refreshFabState()
    }
    // submitList diffs each new list against the current one using the adapter's callback and
    // updates only the changed rows.
    meterReadingViewModel
      ?.meterReadings
      ?.observe(
        viewLifecycleOwner,
        { meterReadings: List<FiixMeterReading> ->
          if (adapter != null) {
            adapter!!.submitList(meterReadings)
          }
        },
      )
  }

  /**
   * The button is shown only when interactor and viewModel both exist and canAddMeterReading is
   * true for the current selectedSiteId. A null viewModel hides it, while a null interactor leaves
   * it unchanged. The local copies of the fields allow smart casts.
   */
  private fun refreshFabState() {
    val interactor = interactor
    if (interactor != null) {
      val viewModel = viewModel
      if (viewModel != null && viewModel.canAddMeterReading(interactor, selectedSiteId)) {
        if (fab != null) {
          fab!!.show()
        }
      } else {
        if (fab != null) {
          fab!!.hide()
        }
      }
    }
  }

  private fun onSyncClicked() {
    showSyncDialog(assetId)
  }

  private fun showSyncDialog(remoteId: String?) {
    // When the dialog's callback runs, a RefreshEvent is posted, which reaches onSyncUiEvent only
    // while this fragment is registered.
    SyncDialogHelper.show(parentFragmentManager, remoteId) { postSyncEvent() }
  }

  companion object AssetDetailFactory {
    private fun postSyncEvent() {
      // Posting is skipped when no subscriber for RefreshEvent is registered at all.
      if (EventBus.getDefault().hasSubscriberForEvent(RefreshEvent::class.java)) {
        EventBus.getDefault().post(RefreshEvent())
      }
    }

    /**
     * Writes the same keys that onCreate reads. A null assetId is stored as is and later passed to
     * loadMeterReadings.
     */
    fun newInstance(assetId: String?, columns: Int = 1): AssetDetailFragment {
      val fragment = AssetDetailFragment()
      val args = Bundle()
      args.putString("asset_id", assetId)
      args.putInt("columns", columns)
      fragment.arguments = args
      return fragment
    }
  }
}
