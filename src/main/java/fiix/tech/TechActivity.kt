package fiix.tech

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.assets.search.AssetsFragment
import app.di.PartsListComponents
import app.customization.CustomizationCache
import app.scan.ScanViewModel
import app.scan.ScanViewModelFactory
import app.search.SearchData
import app.search.SearchEntity
import app.search.SearchListener
import app.search.SearchSheet
import app.ui.util.DialogHelper
import fiix.navigation.BackPressListener
import fiix.navigation.FragmentNavigator
import fiix.navigation.NavigationConfig
import fiix.navigation.NavigationConfigurer
import fiix.navigation.Screen
import fiix.storage.DaoProviders
import fiix.storage.asset.FiixAsset
import fiix.tech.auth.AuthManager
import fiix.tech.auth.AuthenticatedActivity
import fiix.tech.core.AppStrings
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.Sync2
import fiix.tech.part.PartsListViewModel
import filters.FilterDropdownContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sync.events.AuthFinishedEvent
import sync.events.ScannerEvent
import viewmodels.ViewModelFactory

/**
 * The home screen: a bottom navigation over the work order list, the work request list, the
 * assets, the cycle counts and "more", where the current site is chosen. Opening it without an
 * account asks for sign-in first (AuthenticatedActivity); with one, it starts the scheduled syncs.
 * An asset found through a deep link reaches the hosted screen as a sticky event. The work order
 * and work request lists' filter dropdowns need their host to be a [FilterDropdownContainer].
 * A code scanned on the assets tab ([ScannerEvent]) that matches one asset, work order or part opens it;
 * one that matches several records shows them in a [SearchSheet], where the one picked opens; one
 * that matches nothing, or is of a kind no screen reads, says so. Its menu signs the user out.
 */
class TechActivity : AuthenticatedActivity(), FragmentNavigator, FilterDropdownContainer, SearchListener, NavigationConfigurer {

    /**
     * Set by [TechActivityMembersInjector].
     */
    @JvmField
    var dataRepository: CustomizationCache? = null

    /** The tab whose screen shows beneath "more". */
    private var tab = R.id.nav_work_orders

    private val scanViewModel by lazy {
        ViewModelProvider(this, ScanViewModelFactory(DaoProviders.provideStockRepository(this),
            DaoProviders.provideAssetRepository(this), DaoProviders.provideWorkOrderRepository(this)))[ScanViewModel::class.java]
    }

    override fun getFiixAnalyticsLabel(): String = "Technician"

    /** The screen shown asks for the logout a sync calls for; a second alert would stay after it. */
    override fun showLogoutDialog() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // What TechComponent's injection of this activity sets: the customization cache.
        TechActivityMembersInjector.injectActivityDependency(this, (application as FiixBaseApplication).appComponent.eventBus())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tech)
        onBackPressedDispatcher.addCallback(this, back)
        // The hosted screens' menus (the assets tab's search and scan) show in this toolbar.
        setSupportActionBar(findViewById(R.id.toolbar))
        scanViewModel.combinedResults.observe(this) { results ->
            (results.getValue() as? List<SearchData>)?.let { SearchSheet.show(supportFragmentManager, getSiteRemoteId(), it, this) }
        }
        // A code that matches one asset or one work order opens it.
        scanViewModel.assetResults.observe(this) { results ->
            (results.getValue() as? List<*>)?.singleOrNull()?.let { IntentLauncher.openAssetDetail(this, (it as FiixAsset).remoteId) }
        }
        scanViewModel.workOrderResults.observe(this) { results ->
            (results.getValue() as? List<*>)?.singleOrNull()?.let { IntentLauncher.openWorkOrderDetail(this, it as String) }
        }
        // One part (stocked in this site) opens the part's information.
        scanViewModel.partResults.observe(this) { results ->
            (results.getValue() as? List<*>)?.singleOrNull()?.let { openPart(it as String) }
        }
        // A code that matches nothing in this site says whether other sites hold a match.
        scanViewModel.entityCount.observe(this) { count ->
            (count.getValue() as? Int)?.let { DialogHelper.showMessageFromResource(this, if (it == 0) R.string.no_results_found else R.string.scanFoundInOtherSites) }
        }
        // A code of a kind no screen reads: the error is the id of its message.
        scanViewModel.errors.observe(this) { error -> (error.getValue() as? Int)?.let { DialogHelper.showMessageFromResource(this, it) } }
        bottomNavigation = findViewById(R.id.tech_navigation)
        bottomNavigation?.setOnItemSelectedListener { onNavigationItemSelected(it) }
        showCompanyWords()

        // Without an account, AuthenticatedActivity has asked the account service for sign-in.
        if (authHelper?.hasAccount() == true) startSession(savedInstanceState == null)
    }

    /**
     * The tabs read the company's words as the screens' titles do, once the stored ones are read
     * (a new process's cache holds none until then).
     */
    private fun showCompanyWords() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { dataRepository?.syncValues() }
            val labels = ViewModelProvider(this@TechActivity, ViewModelFactory { CustomModel(dataRepository!!) })[CustomModel::class.java]
            mapOf(R.id.nav_work_orders to AppStrings.workOrdersTab, R.id.nav_work_requests to AppStrings.workRequests, R.id.nav_assets to AppStrings.assetsTab)
                .forEach { (item, label) -> bottomNavigation?.menu?.findItem(item)?.title = labels.resolveString(label, this@TechActivity) }
        }
    }

    /** Back from a sign-in (the one AuthenticatedActivity asked for, or one after a sign-out): the account it made starts the session. */
    override fun onResume() {
        super.onResume()
        if (!sessionStarted && authHelper?.hasAccount() == true) startSession(true)
    }

    /**
     * Sticky, as the sign-in that covered this screen ends before its return: the session of the
     * account it made starts anew (onResume), in its company's words.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthFinishedEvent(event: AuthFinishedEvent) {
        sessionStarted = false
        showCompanyWords()
    }

    private var sessionStarted = false

    /**
     * With an account on the device: the scheduled syncs run, and the first screen opens. A sign-in
     * that ended before it is done with.
     */
    private fun startSession(openFirstScreen: Boolean) {
        sessionStarted = true
        EventBus.getDefault().removeStickyEvent(AuthFinishedEvent::class.java)
        Sync2.initScheduledSync(applicationContext)
        Sync2.initScheduledWorkOrderSync(applicationContext)
        if (openFirstScreen) openTab(intent)
    }

    /** The hosted screen's title in the toolbar, such as the asset whose sub-assets show. */
    override fun configure(config: NavigationConfig) {
        config.tag?.let { supportActionBar?.title = it }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openTab(intent)
    }

    /**
     * An intent that names an asset (IntentLauncher.openTechnician) or resets the asset list opens
     * the assets; any other opens the work orders.
     */
    private fun openTab(intent: Intent) {
        val extras = intent.extras
        val assets = extras != null && (extras.containsKey("asset_id") || extras.containsKey("asset_list_reset_root"))
        bottomNavigation?.selectedItemId = if (assets) R.id.nav_assets else R.id.nav_work_orders
        // The asset named goes into the assets tab as the parent whose sub-assets it lists.
        val assetId = extras?.getString("asset_id") ?: return
        supportFragmentManager.executePendingTransactions()
        (supportFragmentManager.findFragmentById(R.id.tech_content) as? AssetsFragment)
            ?.onAssetPicked(assetId, extras.getString("asset_parent_name"), null)
    }

    /** The home screen's own menu: sign-out, once the user confirms it. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tech_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_logout) return super.onOptionsItemSelected(item)
        DialogHelper.showLogoutConfirmation(this) { _, _ -> AuthManager.logout(this) }
        return true
    }

    /** Sticky, so a code scanned while the scanner covered this screen is handled on its return. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onScannerEvent(event: ScannerEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        event.result?.let { scanViewModel.onScanResult(it, getSiteRemoteId()) }
    }

    /**
     * Back goes to the screen shown first: the assets tab goes up its hierarchy, More reselects the
     * tab beneath. In the dispatcher, which the system's Back reaches without onBackPressed too.
     */
    private val back = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            (supportFragmentManager.findFragmentById(R.id.tech_content) as? BackPressListener)?.let { return it.onActivityBackPressed() }
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    override fun onEntrySelected(view: View?, entity: SearchEntity?) {
        when (entity?.mimetype ?: return) {
            "vnd.android.cursor.item/vnd.fiix.asset" -> IntentLauncher.openAssetDetail(this, entity.remoteId)
            "vnd.android.cursor.item/vnd.fiix.workorder" -> IntentLauncher.openWorkOrderDetail(this, entity.remoteId)
            "vnd.android.cursor.item/vnd.fiix.part" -> openPart(entity.remoteId)
        }
    }

    /**
     * The part [partId] opens in its information screen, as a BOM line opens it. The scan's part
     * matches carry their part's remote id: its lookup joins the stock to its part, whose remote_id
     * column is read.
     */
    private fun openPart(partId: String) {
        ViewModelProvider(this, ViewModelFactory {
            PartsListComponents.builder().appComponent((application as FiixBaseApplication).appComponent).build().partsListViewModel().get()
        })[PartsListViewModel::class.java].setSelectedPartId(partId)
        openScreen(Screen.PART_INFO.id, null)
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Each tab opens its screen once that screen is in the build; until then it opens none.
        val fragment: Fragment = when (menuItem.itemId) {
            R.id.nav_work_orders -> workorder.list.WorkOrderListFragment.newInstance()
            R.id.nav_work_requests -> fiix.tech.workrequests.WorkRequestListFragment()
            R.id.nav_assets -> app.assets.search.AssetsFragment.newInstance()
            R.id.nav_cycle_counts -> app.cyclecount.CycleCountFragment.create()
            // "More" is where the current site is chosen: the site picker opens over the screen
            // shown, and picking a site closes it (FormFragment.finishScreen, then openScreen(-1)).
            R.id.nav_more -> app.more.MoreFragment()
            else -> return false
        }
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (menuItem.itemId != R.id.nav_more) tab = menuItem.itemId
        // A screen that gives no title of its own (configure) shows the home's.
        supportActionBar?.title = title
        show(fragment, menuItem.itemId == R.id.nav_more)
        return true
    }

    override fun openScreen(fragmentId: Int, args: Bundle?) {
        val fragment: Fragment = when (fragmentId) {
            Screen.MORE_MENU.id -> {
                bottomNavigation?.selectedItemId = R.id.nav_more
                return
            }
            Screen.CYCLE_COUNT.id -> app.cyclecount.CycleCountFragment.create()
            Screen.CYCLE_COUNT_STOCK.id -> app.cyclecount.CycleCountStockFragment.newInstance()
            Screen.CYCLE_COUNT_LOCATION_PICKER.id -> fiix.cyclecount.CycleCountFragment.create()
            Screen.CYCLE_COUNT_SCAN.id -> fiix.cyclecount.CycleCountCountFragment.newInstance()
            Screen.FILTER.id -> fiix.filter.FilterFragment.newInstance()
            // Back from the part's information: the parts list takes its place (or shows, if it lies
            // beneath); Back from the list goes to the screen beneath it.
            Screen.PARTS.id -> {
                val fromList = supportFragmentManager.findFragmentById(R.id.tech_content) is app.cyclecount3.PartsListFragment
                supportFragmentManager.popBackStackImmediate()
                if (fromList || supportFragmentManager.findFragmentById(R.id.tech_content) is app.cyclecount3.PartsListFragment) return
                app.cyclecount3.PartsListFragment.create()
            }
            // A form done over a part's information (its stock saved) shows that information again.
            Screen.PART_INFO.id -> {
                supportFragmentManager.executePendingTransactions()
                if (supportFragmentManager.findFragmentById(R.id.tech_content) is fiix.tech.part.PartInfoFragment) return
                fiix.tech.part.PartInfoFragment.newInstance()
            }
            // The stock of the part chosen in the parts list.
            STOCK_EDIT -> app.cyclecount3.StockEditFragment()
            else -> {
                // The site picker is done: the tab beneath it opens anew, on the site now chosen.
                if (bottomNavigation?.selectedItemId == R.id.nav_more) {
                    bottomNavigation?.selectedItemId = tab
                    return
                }
                // A screen that is done asks for no particular screen: go back to the one before.
                supportFragmentManager.popBackStack()
                return
            }
        }
        args?.let { fragment.arguments = it }
        show(fragment, true)
    }

    private companion object {
        /** The id the parts list opens the chosen stock's form by. */
        const val STOCK_EDIT = 27
    }

    override fun showFragment(containerId: Int, fragment: Fragment, addToBackstack: Boolean) {
        show(fragment, addToBackstack)
    }

    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.tech_content, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
