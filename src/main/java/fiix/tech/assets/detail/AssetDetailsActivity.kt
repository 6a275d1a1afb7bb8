/*
 * Shows one asset's details as tabs in a ViewPager2, driven by an AssetBreadcrumbViewModel that
 * tracks a path of assets the user moves through. onCreate reads the asset id and path extras,
 * injects dependencies, builds the view model and the tab adapter, then wires LiveData observers
 * that push the title, the asset type and permission flags into the adapter. Other screens come in
 * through the FragmentNavigator calls, which hide the pager and tabs and swap fragments into a
 * separate container. Back presses go first to an attached BackPressListener fragment, then pop
 * the breadcrumb, and reach the default handling only at the root.
 */
package fiix.tech.assets.detail

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import access.AccessControl
import app.asset.dao.AssetType
import app.asset.viewmodel.AssetBreadcrumbViewModel
import app.customfield.ui.CFLinkFragment
import app.customfield.ui.CustomFieldEditFragment
import app.customfield.ui.CustomFieldsFragment
import app.customization.CustomizationCache
import viewmodel.factory.AssetViewModelFactory
import fiix.featureflag.core.FeatureFlag
import fiix.filter.FilterFragment
import fiix.navigation.BackPressListener
import fiix.navigation.FragmentNavigator
import fiix.navigation.NavigationConfig
import fiix.navigation.NavigationConfigurer
import fiix.navigation.Screen
import fiix.storage.DaoProviders
import fiix.tech.assets.EditAssetFragment
import fiix.tech.assets.R
import fiix.tech.auth.AuthenticatedActivity
import fiix.tech.core.AppState
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import fiix.tech.part.PartInfoFragment
import app.di4.DaggerAssetDetailsComponent as AppComponent
import interpolation.EasingInterpolator
import logging.Logger
import app.assetdetail.MeterDetailFragment
import app.asset.detail.MoveAssetFragment
import app.assets.search.AssetsFragment
import fiix.assets.sitemove.MoveAssetSiteFragment
import app.cyclecount3.StockEditFragment
import app.workorder.tabs.DetailTabsAdapter
import app.workorder.tabs.LoadingListener
import ui.FragmentUtils
import ui.ViewUtils
import app.util.StringUtils
import viewmodels.ViewModelFactory
import javax.inject.Inject

class AssetDetailsActivity : AuthenticatedActivity(), FragmentNavigator, LoadingListener, NavigationConfigurer {

    /**
     * Asset id from the launching intent; it is passed to the view model as is, and a missing
     * value is only logged.
     */
    private var remoteId: String? = null
    /**
     * Saved path to restore; read only when newPath is false, so it keeps its earlier value when a
     * later intent asks for a new path.
     */
    private var navPathId: String? = null
    /**
     * True starts a fresh path at remoteId, false restores the path saved under navPathId.
     */
    private var newPath = false
    private var assetBreadcrumbViewModel: AssetBreadcrumbViewModel? = null
    /**
     * Fragment that gets back presses while the tab content is hidden; it is set on attach and
     * cleared when the tabs are shown again.
     */
    private var backPressListener: BackPressListener? = null
    private var detailTabsAdapter: DetailTabsAdapter? = null
    private var toolbar: Toolbar? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var fragmentContainer: FrameLayout? = null
    private var loadingOverlay: FrameLayout? = null
    private var appBarLayout: AppBarLayout? = null
    @Inject
    lateinit var customizationManager: CustomizationCache
    /**
     * Site id read once in onCreate and used for every permission check against the storage
     * interactor.
     */
    private var selectedSiteId = ""
    /**
     * One shared config, changed in place: onCreate turns sync on, and openScreen sets the tag
     * before it is applied.
     */
    private val toolbarConfig = NavigationConfig()
    /**
     * Lazy because customizationManager is only set by injectComponent; the first access must come
     * after injection, which happens when the tabs are bound.
     */
    private val customModel: CustomModel by lazy {
        val provider = ViewModelProvider(
            this,
            ViewModelFactory { CustomModel(customizationManager) }
        )
        provider.get(CustomModel::class.java)
            ?: ViewModelProvider(this).get(CustomModel::class.java)
    }

    /**
     * Also used as the id of the container that content fragments replace.
     */
    override fun getLayoutId() = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asset_details)

        selectedSiteId = AppState.SiteSelection2.getSelectedSiteRemoteId(this)

        // These extras must be read before setupAssetBreadcrumbViewModel, which loads and
        // navigates using them.
        intent.extras?.let { extras ->
            remoteId = extras.getString(EXTRA_REMOTE_ID)
            newPath = extras.getBoolean(EXTRA_NEW_PATH, false)
            if (!newPath) {
                navPathId = extras.getString(EXTRA_NAV_PATH_ID)
            }
        }

        if (remoteId == null) {
            FirebaseCrashlytics.getInstance().log("Task Detail activity was created without an Asset remoteId.")
            Logger.log("Task Detail activity was created without an Asset remoteId.")
        }

        // Must run before anything reads customizationManager, including the lazy customModel.
        injectComponent()

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.asset_details)
        toolbarConfig.isSyncVisible = true

        setupAssetBreadcrumbViewModel()

        // Null when there is no storage interactor; in that case no adapter is built and the pager
        // stays empty.
        val canAddFile = storageInteractor?.let { interactor ->
            assetBreadcrumbViewModel?.canAddFile(interactor, selectedSiteId)
        }

        // The adapter gets the inverse of the file permission.
        detailTabsAdapter = canAddFile?.let { canAdd ->
            DetailTabsAdapter(supportFragmentManager, this, !canAdd)
        }

        // Registered after the adapter exists; the observers still null-check it, since it may be
        // absent.
        observeAssetBreadcrumb()

        appBarLayout = findViewById<AppBarLayout>(R.id.appbar)
        viewPager = findViewById(R.id.view_pager)
        viewPager?.apply {
            adapter = detailTabsAdapter
        }

        tabLayout = findViewById(R.id.details_tabs)
        val tabLayout = tabLayout
        val viewPager = viewPager
        if (tabLayout != null && viewPager != null) {
            // attach() calls onTabConfigured for each page, which touches customModel, so
            // injection must already be done.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                onTabConfigured(tab, position)
            }.attach()
        }

        fragmentContainer = findViewById(getLayoutId())

        loadingOverlay = findViewById(R.id.loading_overlay)

        // Records the most recently attached fragment that handles back presses.
        supportFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment ->
            onFragmentAttached(fragmentManager, fragment)
        }
    }

    private fun injectComponent() {
        (application as FiixBaseApplication)
            .appComponent.let { component ->
                AppComponent
                    .builder()
                    .appComponent(component)
                    .build()
                    .inject(this)
            }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.extras?.let { extras ->
            remoteId = intent.getStringExtra(EXTRA_REMOTE_ID)
            newPath = intent.getBooleanExtra(EXTRA_NEW_PATH, false)
            if (!newPath) {
                navPathId = intent.getStringExtra(EXTRA_NAV_PATH_ID)
            }
            assetBreadcrumbViewModel?.loadAsset(remoteId)
            if (newPath) {
                assetBreadcrumbViewModel?.navigateTo(remoteId)
            } else {
                assetBreadcrumbViewModel?.restoreNavigation(navPathId)
            }
        }

    }

    override fun onBackPressed() {
        when {
            // While a content fragment covers the tabs, the listener is refreshed from the current
            // fragment first, so a popped screen does not keep handling back.
            backPressListener != null && !isContentVisible() -> {
                updateBackPressListener()
                backPressListener?.onActivityBackPressed()
            }
            // Only at the root of the breadcrumb does back fall to the default handling; otherwise
            // it steps up one asset.
            assetBreadcrumbViewModel?.isAtRoot() == true -> super.onBackPressed()
            else -> assetBreadcrumbViewModel?.popCrumb()
        }
    }

    private fun setupAssetBreadcrumbViewModel() {
        assetBreadcrumbViewModel = ViewModelProvider(
            this,
            AssetViewModelFactory(this)
        ).get(AssetBreadcrumbViewModel::class.java)
            .let { vm ->
                vm.setPathRepository(DaoProviders.providePathInMemoryRepository(applicationContext))
                // The asset loads first, then the path is either started from this asset or
                // restored from the saved id.
                vm.loadAsset(remoteId)
                if (newPath) {
                    vm.navigateTo(remoteId)
                } else {
                    vm.restoreNavigation(navPathId)
                }
                vm
            }
        assetBreadcrumbViewModel?.apply {
            // Each new title, that is each asset reached in the breadcrumb, jumps the pager back
            // to the first tab with a smooth scroll.
            title?.observe(this@AssetDetailsActivity) {
                viewPager?.let {
                    it.setCurrentItem(
                        0,
                        true
                    )
                }
            }
        }
    }

    private fun observeAssetBreadcrumb() {
        assetBreadcrumbViewModel?.apply {
            title?.observe(this@AssetDetailsActivity) {
                // A second observer on the same title; it hands the value to the adapter as the
                // record id.
                detailTabsAdapter?.setRecordId(it)
            }
            // On each asset type change, the holder type is updated (skipped when null) and the
            // file permission is checked again for the current site.
            assetType?.observe(this@AssetDetailsActivity) {
                it?.let { holderType -> detailTabsAdapter?.setHolderType(holderType) }
                storageInteractor?.let { interactor ->
                    assetBreadcrumbViewModel?.let { viewModel ->
                        val canAddFile = viewModel.canAddFile(interactor, selectedSiteId)
                        detailTabsAdapter?.setCanAddFile(canAddFile)
                    }
                }
            }
            // A separate stream sets the adapter modes from the equipment check and the meter
            // reading permission; nothing updates without a storage interactor.
            observeAssetType()?.observe(this@AssetDetailsActivity) { assetType ->
                storageInteractor?.let { interactor ->
                    assetBreadcrumbViewModel?.let { viewModel ->
                        val canAddMeterReading = viewModel.canAddV6MeterReading(
                            interactor,
                            selectedSiteId,
                            assetType
                        )
                        detailTabsAdapter?.updateModes(isV6Equipment(assetType), canAddMeterReading)
                    }
                }
            }
        }
    }

    private fun isV6Equipment(assetType: AssetType): Boolean =
        AccessControl.isEnabled(FeatureFlag.V6Equipment) && assetType === AssetType.EQUIPMENT

    /**
     * A null pager counts as hidden, which lets onBackPressed hand back presses to the listener.
     */
    private fun isContentVisible(): Boolean = viewPager?.let { it.visibility == View.VISIBLE } ?: false

    private fun onTabConfigured(tab: TabLayout.Tab?, position: Int) {
        tab?.let { tabItem ->
            detailTabsAdapter?.bindTab(position, tabItem, customModel)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up button takes the same route as the system back button, breadcrumb
            // popping included.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is BackPressListener) {
            backPressListener = fragment
        }
    }

    // Keeps the current listener when the current fragment does not handle back presses
    private fun updateBackPressListener() {
        val fragment = FragmentUtils.getCurrentFragment(supportFragmentManager)
        if (fragment == null) {
            backPressListener = null
        } else if (fragment is BackPressListener) {
            backPressListener = fragment
        }
    }

    private fun replaceFragment(containerId: Int, fragment: Fragment) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Unlike showContentFragment, this always adds to the back stack.
        ft.addToBackStack(null)
        ft.replace(containerId, fragment).commit()
    }

    /**
     * The pager and the tabs take the given state and the fragment container the opposite, so only
     * one of the two areas shows.
     */
    private fun setContentVisible(isVisible: Boolean) {
        viewPager?.let { ViewUtils.setVisible(it, isVisible) }
        tabLayout?.let { ViewUtils.setVisible(it, isVisible) }
        fragmentContainer?.let { ViewUtils.setVisible(it, !isVisible) }
    }

    override fun openScreen(fragmentId: Int, bundle: Bundle?) {
        // -1 returns to the tabs: the toolbar title becomes the asset name, the listener is
        // dropped so back goes to the breadcrumb again, and the container hides.
        if (fragmentId == -1) {
            toolbarConfig.tag = assetBreadcrumbViewModel?.assetName?.value
            configure(toolbarConfig)
            backPressListener = null
            setContentVisible(true)
        } else if (fragmentId == 300) {
            setContentVisible(false)
            showContentFragment(EditAssetFragment.newInstance(), false)
        } else if (fragmentId == 20) {
            setContentVisible(false)
            showContentFragment(CustomFieldsFragment.newInstance(false), false)
        } else if (fragmentId == 21) {
            setContentVisible(false)
            showContentFragment(FilterFragment.newInstance(), false)
        } else if (fragmentId == 22) {
            setContentVisible(false)
            showContentFragment(CustomFieldEditFragment.newInstance(), false)
        } else if (fragmentId == 23) {
            setContentVisible(false)
            showContentFragment(CFLinkFragment.newInstance(), false)
        } else if (fragmentId == 31) {
            setContentVisible(false)
            // Ids 31 to 34 need a bundle; when it is null the tabs are still hidden but no
            // fragment replaces the container.
            bundle?.let { showContentFragment(MeterDetailFragment.newInstance(it), false) }
        } else if (fragmentId == 32) {
            setContentVisible(false)
            bundle?.let { showContentFragment(AssetsFragment.newInstance(it), false) }
        } else if (fragmentId == 33) {
            setContentVisible(false)
            bundle?.let { showContentFragment(MoveAssetFragment.newInstance(it), false) }
        } else if (fragmentId == 34) {
            setContentVisible(false)
            bundle?.let { showContentFragment(MoveAssetSiteFragment.newInstance(it), false) }
        } else if (fragmentId == Screen.PART_INFO.id) {
            setContentVisible(false)
            // If PartInfoFragment is already on top, only the visibility changes; otherwise the
            // whole back stack is cleared before a new one is shown, so there is at most one.
            if (FragmentUtils.getTopFragment(supportFragmentManager) !is PartInfoFragment) {
                FragmentUtils.popAllBackStack(supportFragmentManager)
                replaceFragment(getLayoutId(), PartInfoFragment.newInstance(true))
            }
        } else if (fragmentId == 27) {
            setContentVisible(false)
            replaceFragment(getLayoutId(), StockEditFragment())
        } else if (fragmentId == 38) {
            // 38 works like -1 and also clears every back stack entry; ids not handled here do
            // nothing.
            toolbarConfig.tag = assetBreadcrumbViewModel?.assetName?.value
            configure(toolbarConfig)
            backPressListener = null
            setContentVisible(true)
            FragmentUtils.popAllBackStack(supportFragmentManager)
        }
    }

    /**
     * The fragment id is ignored; the content area is always used.
     */
    override fun showFragment(fragmentId: Int, fragment: Fragment, skipBackStack: Boolean) {
        setContentVisible(false)
        showContentFragment(fragment, skipBackStack)
    }

    override fun configure(config: NavigationConfig) {
        supportActionBar?.apply {
            // A screen that asks for the toolbar gets it back after one that hid it (the move's site picker).
            if (config.isShowToolbar) show()
            // An empty or null tag falls back to the default asset details title.
            if (StringUtils.isNotEmpty(config.tag)) {
                title = config.tag
            } else {
                setTitle(R.string.asset_details)
            }
            // The background color resource is applied to both the app bar layout and the action
            // bar, so they match.
            appBarLayout?.apply {
                setBackgroundColor(ContextCompat.getColor(this@AssetDetailsActivity, config.backgroundColor))
            }
            setBackgroundDrawable(ColorDrawable(resources.getColor(config.backgroundColor, null)))
            window.statusBarColor = ContextCompat.getColor(this@AssetDetailsActivity, config.statusBarColor)
            // Sync visibility follows the config; if the menu has no sync item yet the chain ends
            // in null and nothing changes.
            toolbar
                ?.menu
                ?.findItem(R.id.action_sync)
                ?.isVisible = config.isSyncVisible
        }
    }

    override fun getFiixAnalyticsLabel() = "Asset Detail"

    override fun setLoading(isVisible: Boolean) {
        // Showing starts a fade-in on the overlay; hiding clears it, and the view is set to GONE
        // rather than INVISIBLE.
        loadingOverlay?.let { view ->
            if (isVisible) {
                view.animation = createLoadingAnimation()
            } else {
                view.clearAnimation()
            }
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows [fragment] in the content container, on the back stack unless [skipBackStack].
     */
    private fun showContentFragment(fragment: Fragment, skipBackStack: Boolean) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (!skipBackStack) ft.addToBackStack(null)
        ft.replace(getLayoutId(), fragment).commit()
    }

    private fun createLoadingAnimation(): Animation {
        // Fades from fully clear to opaque over 1500 ms with the easing curve.
        return AlphaAnimation(0.0F, 1.0F).apply {
            interpolator = EasingInterpolator()
            duration = 1500
        }
    }

    /**
     * Intent extra keys; whoever launches or re-targets this activity must use these so onCreate
     * and onNewIntent find the values.
     */
    companion object {
        const val EXTRA_REMOTE_ID = "remote_id"
        const val EXTRA_NEW_PATH = "asset_details_new_path"
        const val EXTRA_NAV_PATH_ID = "nav_path_id"
    }
}
