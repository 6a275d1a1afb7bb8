/*
 * Shows an asset's meters in a list, backed by two view models that are built lazily from a Dagger
 * component created in onAttach. onViewCreated first sets up the list and subscribes to the live
 * data, then passes the selected site id and the asset id from the arguments to both view models.
 * Meter updates switch the screen between the list and an empty message. The asset live data only
 * supplies the name that a meter tap sends, together with the meter's id, to the readings screen,
 * and each such tap is logged to analytics. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package app.assetdetail

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.asset.detail.AssetDetailViewModel
import app.ui.binding2.ListFragmentBinding
import app.di4.AssetDetailsComponent
import app.di4.DaggerAssetDetailsComponent
import app.meter.ui.MeterCallback
import app.meter.list.MeterListAdapter
import app.meterreading.SiteMeterViewModel
import ui.ViewUtils
import viewmodels.ViewModelFactory
import fiix.navigation.FragmentNavigator
import fiix.storage.DaoProviders
import fiix.storage.asset.FiixAsset
import fiix.storage.asset.model.network.Meter
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.assets.AssetStrings
import fiix.tech.core.BaseSearchFragment
import fiix.tech.core.Marker as ComponentInjectable
import fiix.tech.core.FiixBaseApplication
import fiix.tech.data.interactor.AssetInteractor

class AssetDetailFragment : BaseSearchFragment() {
    /**
     * Lazy, so it is first built in observeViewModels, after onAttach has set componentInjectable.
     * ViewModelProvider returns the instance already stored for this fragment if there is one, so
     * the factory lambda runs only when none exists.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory {
                AssetDetailViewModel(
                    requireActivity().application,
                    AssetInteractor(
                        DaoProviders.provideAssetRepository(requireContext()),
                        DaoProviders.provideAssetInMemoryRepository(requireContext()),
                        DaoProviders.provideAttachmentRepository(requireContext()),
                        DaoProviders.provideAssetCategoryMetadataRepo(requireContext()),
                        TenantSettingsStore(requireContext())
                    ),
                    getComponent().provideMoveAssetUseCase().get()
                )
            }
        ).get(AssetDetailViewModel::class.java)
    }

    /**
     * Built the same lazy way, so the first access must also come after onAttach.
     */
    private val secondaryViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory {
                getComponent().provideSiteMeterViewModel().get()
            }
        ).get(SiteMeterViewModel::class.java)
    }

    /**
     * Set to null in onDestroyView so the fragment keeps no views after they are destroyed.
     */
    private var binding: ListFragmentBinding? = null

    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var componentInjectable: ComponentInjectable
    private var meterAdapter: MeterListAdapter? = null
    /**
     * Stays null until the asset live data emits, so meter taps are ignored until then.
     */
    private var assetName: String? = null

    /**
     * Throws IllegalStateException outside the view's lifetime.
     */
    private fun requireBinding(): ListFragmentBinding = checkNotNull(binding)

    private fun initComponent() {
        // The cast throws if the application is not a FiixBaseApplication.
        componentInjectable = DaggerAssetDetailsComponent.builder()
            .appComponent((activity?.application as FiixBaseApplication).getAppComponent())
            .build()
    }

    override fun getFiixAnalyticsLabel(): String {
        return "Asset Detail"
    }

    override fun refreshAfterSiteChange() {/* no-op */
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupMeterList() {
        meterAdapter = MeterListAdapter(object : MeterCallback {
            override fun onMeterClicked(item: Meter) {
                assetName?.let {
                    Bundle().apply {
                        putString("meter_remote_id", item.remoteId)
                        putString("asset_name", it)
                    }.also { args ->
                        // 31 is the navigator's destination for the meter readings screen
                        (context as? FragmentNavigator)?.openScreen(
                            31,
                            args
                        )
                        // This is logged even when the context is not a FragmentNavigator and no
                        // screen opens.
                        AnalyticsTracker.instance.logEvent(
                            requireContext(),
                            getString(AssetStrings.openMeterReadingsEvent)
                        )
                    }
                }
            }
        })
        requireBinding().metersRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
            // The list stays empty until the first meter emission.
            adapter = meterAdapter
        }
    }

    private fun observeViewModels() {
        // A null or empty list shows the message and hides the list but leaves the adapter's old
        // items in place. For example, emitting emptyList() after two meters keeps those two
        // items, hidden.
        secondaryViewModel.getSiteMeters().observe(viewLifecycleOwner, { meters ->
            if (meters.isNullOrEmpty()) {
                ViewUtils.setVisible(requireBinding().metersNoMeterMessage, true)
                ViewUtils.setVisible(requireBinding().metersRecyclerView, false)
            } else {
                meterAdapter?.replaceItems(meters)
                ViewUtils.setVisible(requireBinding().metersNoMeterMessage, false)
                ViewUtils.setVisible(requireBinding().metersRecyclerView, true)
            }
        })

        // Null emissions are skipped, and only the allowed flag is passed to the adapter.
        secondaryViewModel.getSiteAllowed().observe(viewLifecycleOwner, { allowed ->
            allowed?.let { meterAdapter?.replaceItems(allowed = it) }
        })

        // Only the asset's name is kept, for use in meter taps.
        getViewModel().getAttachmentCountLive().observe(viewLifecycleOwner, { asset: FiixAsset ->
            assetName = asset.name
        })
    }

    private fun getComponent(): AssetDetailsComponent {
        // An unchecked downcast that throws ClassCastException if the built component is not an
        // AssetDetailsComponent.
        return componentInjectable as AssetDetailsComponent
    }

    /**
     * The JVM name keeps this method from clashing with the accessor generated for the delegated
     * viewModel property.
     */
    @JvmName("currentViewModel")
    private fun getViewModel(): AssetDetailViewModel {
        return viewModel
    }

    @JvmName("currentSecondaryViewModel")
    private fun getSecondaryViewModel(): SiteMeterViewModel {
        return secondaryViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers run, or the ?. calls would drop the meter
        // items.
        setupMeterList()
        observeViewModels()

        // Both view models receive the same selectedSiteId before any asset id.
        getSecondaryViewModel().setSiteId(selectedSiteId)
        getViewModel().setSiteId(selectedSiteId)

        // With no argument, neither view model gets an asset id, and the screen shows only what
        // site-level data emits.
        arguments?.getString("asset_remote_id")?.let {
            getSecondaryViewModel().setAssetRemoteId(it)
            getViewModel().setAssetId(it)
        }
    }

    companion object Factory {
        /**
         * The id is stored under the key that onViewCreated reads back.
         */
        fun newInstance(assetRemoteId: String): AssetDetailFragment {
            val fragment = AssetDetailFragment()
            val args = Bundle().apply {
                putString("asset_remote_id", assetRemoteId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

// The pieces of the view models, application and layout under the names this screen uses.
private fun FiixBaseApplication.getAppComponent() = appComponent

private fun SiteMeterViewModel.getSiteMeters() = siteMeters

private fun SiteMeterViewModel.getSiteAllowed() = siteAllowed

/**
 * The cast is not checked here, so a wrong element type only fails with ClassCastException when
 * the observer receives a value as FiixAsset.
 */
@Suppress("UNCHECKED_CAST")
private fun AssetDetailViewModel.getAttachmentCountLive() = attachmentCountLive as androidx.lifecycle.LiveData<FiixAsset>

/** The asset's meters. */
private val ListFragmentBinding.metersRecyclerView get() = listView

/** Says that the asset has no meter. */
private val ListFragmentBinding.metersNoMeterMessage get() = titleView
