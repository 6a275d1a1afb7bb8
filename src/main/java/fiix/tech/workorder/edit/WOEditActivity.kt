/*
 * Hosts the work order editing screens, choosing one editor from a WorkOrderEditType that comes
 * from the launch intent or, after recreation, from the saved bundle. showCurrentFragment turns
 * that type into either the tabbed view pager (DRAFT) or a single editor fragment in the content
 * container, and fragments later move between editors through openScreen and showFragment, which
 * swap the content fragment and update editType. editType then decides which menu items show, how
 * menu clicks and back presses are handled, and which action bar title is set. Data is shared
 * through activity-scoped view models: observers on the work order detail model decide whether
 * Submit is enabled and whether the Files tab shows, while the attachment, asset search and parts
 * models feed the child fragments. onCreate injects the component first, because the work order
 * model's factory reads workOrderComponent.
 */
package fiix.tech.workorder.edit

import app.assets.search.AssetsFragment
import app.picker2.AssetPickerFragment
import app.assets.search.AssetSearchViewModel
import app.assets.search.AssetViewModelFactory
import app.workorder.parts.StockPickerFragment
import app.workorder.parts.PartsViewModel
import app.workorder.parts.PartsViewModelFactory
import app.workorder.parts.WorkOrderPartFragment
import app.workorder.parts.SelectStockLocationFragment
import app.attachment.list.AttachmentListFragment
import app.attachment.list.AttachmentViewModel
import app.attachment.list.AttachmentViewModelFactory
import access.AccessControl
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.cyclecount3.StockEditFragment
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.edittask.EditTaskFragment
import app.edittask.LogWorkFragment
import app.edittask.LoggedWorkFragment
import app.esignature.BaseWorkOrderFragment
import app.esignature.WorkOrderDetailViewModel
import app.esignature.WorkOrderEditType
import app.esignature.WorkOrderNotesFragment
import app.esignature.WorkorderChecks
import maintenancetype.MaintenanceTypePickerFragment
import app.resources2.LayoutIds
import resources.MenuIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.tasks.ui.EditDetailViewModelFactory
import ui.FragmentHelper
import app.ui.showToast
import app.util.StringUtils
import app.customization.CustomizationCache
import app.workorder5.WorkorderStatus
import viewmodel.factory.CustomizationViewModelFactory
import app.workorder2.TaskAction
import fiix.featureflag.core.FeatureFlag
import fiix.navigation.BackPressListener
import fiix.navigation.FormFragment
import fiix.navigation.FragmentNavigator
import fiix.navigation.NavigationConfig
import fiix.navigation.NavigationConfigurer
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.assets.AssetMode
import fiix.tech.auth.AuthenticatedActivity
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.data.interactor.WOPartInteractor
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.part.NestedPartInfoFragment
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class WOEditActivity : AuthenticatedActivity(), FragmentNavigator, NavigationConfigurer {
    /**
     * Lazily built CustomModel tied to this activity's view model store, created through a factory
     * over customizationManager, so that field must be assigned before the first read; it supplies
     * localized titles and tab titles.
     */
    private val coreViewModel: CustomModel by lazy {
        val customViewModelFactory = CustomizationViewModelFactory(
            customizationManager
        )
        return@lazy ViewModelProvider(this, customViewModelFactory).get(
            CustomModel::class.java
        )
    }
    /**
     * Read only by coreViewModel's factory; reading it before it is assigned throws.
     */
    lateinit var customizationManager: CustomizationCache
    /**
     * Lazily built detail model whose factory asks workOrderComponent for the work order DAO, so
     * its first use must follow injectComponent; any owner asking this activity's store for the
     * class gets this same instance.
     */
    private val workOrderViewModel: WorkOrderDetailViewModel by lazy {
        val factory = EditDetailViewModelFactory{ workOrderComponent.workOrderDao.get() }
        return@lazy ViewModelProvider(
            this,
            factory
        )[WorkOrderDetailViewModel::class.java]
    }
    /**
     * Assigned in injectComponent.
     */
    private lateinit var workOrderComponent: WorkOrderComponent

    /**
     * Held so onDestroy can dismiss a dialog that is still showing.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Gets back presses ahead of the default handling; set by setActivityListener, the fragment
     * attach listener and updateCurrentFragmentRef, and cleared by openScreen(-1) and onDestroy.
     */
    private var activityListener: BackPressListener? = null
    /**
     * From the "visible_files" extra; setupViewPager passes it to setBusy, which the busy observer
     * turns into showing or hiding the Files tab.
     */
    private var visibleFiles = false
    /**
     * readOnly, notificationOnDemand and isPersistedRepository come straight from the extras and
     * go unchanged to setEditMode, setPendingOffline and setForceOffline in initRepositories.
     */
    private var readOnly = false
    private var notificationOnDemand = false
    private var isPersistedRepository = false
    /**
     * The editor now shown; null until the extras or saved state set it, and showCurrentFragment
     * turns null into DRAFT; openScreen and showFragment change it afterwards.
     */
    private var editType: WorkOrderEditType? = null
    override val contentViewId: Int
        get() = ViewIds.FRAGMENT_CONTAINER
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null

    /**
     * From "selected_assset_id", defaulting to an empty string; showAssetDetail hands it to the
     * parts model.
     */
    private var selectedAssetId: String? = null

    /**
     * Created in onCreate with the toolbar shown; updateActionBarForStatus stores the chosen title
     * in its tag, and openScreen(-1) reapplies it through configure.
     */
    private var toolbarConfig: NavigationConfig? = null
    /**
     * Given to the parts model by showAddPart for the EDIT_PART editor.
     */
    private var workorderPartId: String? = null
    /**
     * The work order id from "remote_id": CREATE_TASK sets it as the work order id, EDIT_TASK and
     * LOG_WORK use it as the name filter, and setupViewPager builds it when it is empty.
     */
    private var remoteId: String? = null
    /**
     * Scope for CREATE_TASK and the input, with siteId, to formatWorkOrderValue when remoteId is
     * empty.
     */
    private var assetId: String? = null

    /**
     * Built only on the DRAFT path through initEditViewModel; until then the onCreate observers
     * that use it return without doing anything.
     */
    private var editViewModel : AttachmentViewModel? = null

    /**
     * Taken from the inflated menu; until onCreateOptionsMenu runs, setSubmitEnabled does nothing.
     */
    private var submitItem: MenuItem? = null
    /**
     * Set while submitWorkorder runs its steps and cleared on every exit from it.
     */
    private var discardPending = false
    /**
     * Set by the attach listener when an AssetPickerFragment attaches, so an asset search opened
     * later can dismiss that picker.
     */
    private var assetFragment: AssetPickerFragment? = null
    /**
     * The last fragment attached; the title setters skip their work while it is an AssetsFragment.
     */
    private var currentFragment: Fragment? = null
    private var assetViewModel: AssetSearchViewModel? = null
    private var partViewModel: PartsViewModel? = null

    /**
     * Stays null when storageInteractor is null in onCreate, and the pager then gets no adapter.
     */
    private var tabAdapter: WorkOrderTabAdapter? = null

    /**
     * The files' view model, from the files component built over the same app component, so the
     * Files tab's list and this screen share it.
     */
    private val WorkOrderComponent.attachmentViewModelProvider: javax.inject.Provider<AttachmentViewModel>
        get() = app.di5.DaggerAttachmentComponent.builder()
            .appComponent((application as FiixBaseApplication).appComponent).build()
            .attachmentViewModelProvider()

    /**
     * The assets picked in the asset search become the work order's assets; an open asset picker
     * closes with the search.
     */
    private fun AssetsFragment.setSelectionListener(picker: AssetPickerFragment?) =
        setSelectionListener(app.assets.search.AssetSelectionListener { assetIds ->
            workOrderViewModel.updateAssets(assetIds.toTypedArray())
            // picker is the value captured when the listener was set, not the field at selection
            // time; when it was null nothing is dismissed.
            picker?.dismiss()
        })

    /**
     * Lets a fragment take back presses; passing null returns them to the default handling in
     * onBackPressed.
     */
    fun setActivityListener(listener: BackPressListener?) {
        activityListener = listener
    }

    /**
     * Dispatches navigation requests from fragments by id. The filter-text block does not return,
     * so the id still goes through the chain below; an id that matches no branch changes nothing.
     * Most branches remove the current content fragment and replace it with true as the second
     * argument, while SELECT_ASSET and 37 first set editType and hide the tabs, then replace with
     * false.
     */
    override fun openScreen(fragmentId: Int, args: Bundle?) {
        // Runs only while the detail model holds a filter text, the state set up for task editing.
        if (workOrderViewModel.getFilterTextLive().value!=null) {
            if(fragmentId == TaskAction.TASK_LOGGED_WORK.id) {
                val fragment= FragmentHelper.contentFragment(supportFragmentManager)
                // Removes the current content fragment before the replace so it is not left
                // attached next to LoggedWorkFragment.
                FragmentHelper.removeFragment(supportFragmentManager, fragment)
                replaceFragment(
                    LoggedWorkFragment(), true
                )
            }else
                //Handle Loggework task back
                if(fragmentId == TaskAction.LOG_WORK.id) {
                    // Uses the class's simple name as the back stack entry to pop back to.
                    val tl =LogWorkFragment::class.java.simpleName
                    FragmentHelper.popBackStackTo(supportFragmentManager, tl)
                }
        }

        // ADD_PART, SELECT_STOCK_LOCATION, PART_DETAILS and 27 all follow the same steps: find the
        // content fragment, remove it, then replace with the new one.
        if (fragmentId == TaskAction.ADD_PART.id) {
            val fragment= FragmentHelper.contentFragment(supportFragmentManager)
            FragmentHelper.removeFragment(supportFragmentManager, fragment)

            replaceFragment( // only replace the content fragment
                WorkOrderPartFragment(), true
            )
        }
        else if (fragmentId == TaskAction.SELECT_STOCK_LOCATION.id) {
            val fragment= FragmentHelper.contentFragment(supportFragmentManager)
            FragmentHelper.removeFragment(supportFragmentManager, fragment)

            replaceFragment( // only replace the content fragment
                SelectStockLocationFragment(), true
            )
        }

        else if (fragmentId == TaskAction.PART_DETAILS.id) {
            val fragment= FragmentHelper.contentFragment(supportFragmentManager)
            FragmentHelper.removeFragment(supportFragmentManager, fragment)

           replaceFragment( // only replace the content fragment
                NestedPartInfoFragment(), true
            )
        }

        //start AssetSearch

        else if (fragmentId == TaskAction.SELECT_ASSET.id) {
                // editType is set before the fragment is shown, so menus and back handling already
                // follow asset selection; the search opens in ASSET_SELECTION mode.
                editType = WorkOrderEditType.SELECT_ASSET
                hideTabs()
                val bundle = Bundle()
                bundle.putSerializable("asset_state_mode", AssetMode.ASSET_SELECTION)
                val fragment = AssetsFragment.newInstance(bundle)
                fragment.setSelectionListener(assetFragment)
                // Copies the work order's current asset ids into the search model before the
                // search is shown.
                val selectedIds = workOrderViewModel.assetIds
                assetViewModel?.setSelectedAssets(selectedIds)
                replaceFragment(fragment, false)
        }else if (fragmentId == -1) {
            // Returns to the tabbed draft: reapplies the saved toolbar setup, shows the pager and
            // tabs again, and drops the back listener so onBackPressed falls through to the
            // unsaved-changes check.
            editType = WorkOrderEditType.DRAFT
            if(toolbarConfig!=null) configure(toolbarConfig!!)
            showInvalidState()
            activityListener = null
        }
        else if(fragmentId == 27) {
            val fragment= FragmentHelper.contentFragment(supportFragmentManager)
            FragmentHelper.removeFragment(supportFragmentManager, fragment)

            replaceFragment( // only replace the content fragment
                StockEditFragment(), true
            )
        }else if(fragmentId == 37) {
            // The caller's args are passed through unchanged as the picker's arguments.
            editType = WorkOrderEditType.MAINTENANCE_TYPE
            hideTabs()
            val fragment = MaintenanceTypePickerFragment()
            fragment.arguments = args
            replaceFragment(fragment, false)
        }
    }

    /**
     * Sets editType only for the three ids updateEditTypeFromId knows, then hides the tabs and
     * shows the given fragment.
     */
    override fun showFragment(fragmentId: Int, fragment: Fragment, topLevel: Boolean) {
        updateEditTypeFromId(fragmentId)
        hideTabs()
        replaceFragment(fragment, topLevel)
    }

    /**
     * The config's tag becomes the title and isShowToolbar drives the up arrow; an enabled config
     * gives the app bar elevation 8, otherwise 0, with the state list animator cleared so it
     * cannot change the elevation back.
     */
    override fun configure(config: NavigationConfig) {
        if (supportActionBar != null) {
            val title = config.tag
            supportActionBar?.title = title
            supportActionBar?.setDisplayHomeAsUpEnabled(config.isShowToolbar)
        }
        if (appBarLayout != null) {
            if (config.isEnabled) {
                appBarLayout?.elevation = 8f
            } else {
                appBarLayout?.elevation = 0f
                appBarLayout?.stateListAnimator = null
            }
        }
    }

    /**
     * Fixed label for this screen.
     */
    override fun getFiixAnalyticsLabel(): String {
        return "Work Order Edit"
    }

    /**
     * Order matters: a registered listener wins, after the reference is refreshed from the top
     * fragment (which may set it to null, and the call then does nothing); next a DRAFT with
     * unsaved changes asks before leaving; anything else uses the default back handling.
     */
    override fun onBackPressed() {
        if (activityListener != null) {
            updateCurrentFragmentRef()
            activityListener?.onActivityBackPressed()
        } else if(editType==WorkOrderEditType.DRAFT && workOrderViewModel.hasUnsavedChanges()) {
            showDiscardDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * onCreate order: inject, read extras, set up repositories, restore state, attach observers,
     * build the adapter, find views, then show the editor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.WORK_ORDER_EDIT)
        toolbarConfig = NavigationConfig().also { it.setShowToolbar(true) }
        // Must come first, since the work order model's factory reads workOrderComponent.
        injectComponent()
        // Reads the extras on every start, after a recreation too.
        readIntentExtras()
        // Follows readIntentExtras because it passes the flags that were just read.
        initRepositories()
        // A saved bundle replaces editType from the extras and sets the stored work order id.
        restoreSavedState(savedInstanceState)
        workOrderViewModel.setSiteId(siteId)

        // Sends each work order id to the attachment model as its parent id.
        workOrderViewModel.getWorkOrderIdLive().observe(this) { workOrderId ->
            if (editViewModel == null) return@observe
            editViewModel!!.setParentId(workOrderId)
        }

        // When the status is locked or the work order is edit locked, the refreshing flag becomes
        // the file-add permission and files are shown; otherwise both are off. Example: a locked
        // status with CanEditWorkOrder on and the site setting false gives setRefreshing(false)
        // and setFilesVisible(true).
        workOrderViewModel.getAssetTasksLive().observe(this) { woStatus ->
            if (editViewModel == null) return@observe
            val isHeaderGone = WorkOrderEditChecks.isStatusLocked(woStatus, applicationContext) || WorkOrderEditChecks.isEditLocked(workOrderViewModel.getWorkOrderLive().value)
            if (isHeaderGone) {
                // Both the CanEditWorkOrder site feature and the
                // "fiix_site_allowWorkOrderFileAdd_" site setting (default false) must hold; a
                // null storageInteractor makes it false.
                val fileUploadFeature = AccessControl.isSiteFeatureEnabled(
                    FeatureFlag.CanEditWorkOrder, siteId, true
                ) && storageInteractor!=null && storageInteractor!!.getSiteBooleanSetting(
                    "fiix_site_allowWorkOrderFileAdd_", siteId, false
                )
                editViewModel!!.setRefreshing(fileUploadFeature)
                setFilesVisible(true)
            } else {
                editViewModel!!.setRefreshing(false)
                setFilesVisible(false)
            }
        }
        // Turns the busy flag into showing or hiding the FILE tab; null counts as hide.
        workOrderViewModel.getBusyState().observe(
            this
        ) { visible: Boolean? ->
            if (visible==true) {
                tabAdapter?.showTab(WorkOrderTabAdapter.TabType.FILE)
            } else {
                tabAdapter?.hideTab(WorkOrderTabAdapter.TabType.FILE)
            }
        }
        // A null work order closes the screen; otherwise the title is updated and the checked flag
        // that drives Submit is recomputed.
        workOrderViewModel.getWorkOrderLive().observe(this) { workOrder ->
            if(workOrder==null) finish()

            if (workOrder != null) {
                updateActionBarForStatus(workOrder)
                // With V6WorkOrders, a new request is checked when it has unsaved changes, and any
                // other work order needs CanCreateWorkOrder plus a scan code and an assignee.
                // Without it, MandatoryCompletionNotes with priorityLevel CLOSED also needs a
                // status label. Example: scan code "A1" and an empty assignee gives false, so
                // Submit is disabled.
                if (AccessControl.isFeatureEnabled(FeatureFlag.V6WorkOrders)) {
                    val currentWorkOrder = workOrderViewModel.getWorkOrderLive().value
                    if (currentWorkOrder != null && WorkOrderEditChecks.isNewRequest(currentWorkOrder)) {
                        workOrderViewModel.setChecked(workOrderViewModel.hasUnsavedChanges())
                    } else {
                        workOrderViewModel.setChecked(AccessControl.isSiteFeatureEnabled(
                            FeatureFlag.CanCreateWorkOrder, siteId, true
                        ) && !TextUtils.isEmpty(workOrder.scanCode)
                            && !TextUtils.isEmpty(workOrder.assigneeId))
                    }
                } else if (AccessControl.isFeatureEnabled(FeatureFlag.MandatoryCompletionNotes) && workOrder.priorityLevel == WorkorderStatus.CLOSED) {
                    workOrderViewModel.setChecked(!TextUtils.isEmpty(workOrder.scanCode)
                        && !TextUtils.isEmpty(workOrder.assigneeId) && !TextUtils.isEmpty(
                            workOrder.statusLabel))
                } else {
                    workOrderViewModel.setChecked(!TextUtils.isEmpty(workOrder.scanCode)
                        && !TextUtils.isEmpty(workOrder.assigneeId))
                }
            }
        }
        // Null values are ignored; any other value goes to setSubmitEnabled.
        workOrderViewModel.getCheckedLive().observe(this, Observer { value: Boolean? ->
            if (value == null) return@Observer
            setSubmitEnabled(value)
        })

        // Null when storageInteractor is null, and tabAdapter then stays null through the let.
        val fileUploadFeature = storageInteractor?.getSiteBooleanSetting(
            "fiix_site_allowWorkOrderFileAdd_", siteId, false
        )
        tabAdapter = fileUploadFeature?.let {
            WorkOrderTabAdapter(supportFragmentManager, lifecycle,
             it)
        }
        // Views are found before showCurrentFragment, because setupViewPager and hideTabs use
        // them.
        viewPager = findViewById(ViewIds.VIEW_PAGER)
        tabLayout = findViewById(ViewIds.TAB_LAYOUT)
        appBarLayout = findViewById(ViewIds.APP_BAR)
        setSupportActionBar(findViewById(ViewIds.TOOLBAR))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs on every creation, so after a recreation the content is rebuilt from editType.
        showCurrentFragment()
        // Records each attached fragment as currentFragment; notes, base work order and search
        // toolbar fragments become the back listener, and an asset picker is kept for the asset
        // search to dismiss.
        supportFragmentManager.addFragmentOnAttachListener(
            FragmentOnAttachListener { supportFragmentManager, fragment ->
            currentFragment = fragment
            if (currentFragment is WorkOrderNotesFragment || currentFragment is BaseWorkOrderFragment) {
                activityListener = currentFragment as BackPressListener?
            }else if(currentFragment is SearchToolbarFragment){
                activityListener = currentFragment as BackPressListener?
            }
            if(currentFragment is AssetPickerFragment){
                assetFragment = currentFragment as AssetPickerFragment
            }
        })
    }

    /**
     * Maps editType to its editor: tasks, single fields, the tabbed draft, log work, notes, the
     * stock picker for SELECT_PART and the part form for EDIT_PART; any other type, SELECT_ASSET
     * among them, shows nothing here.
     */
    private fun showCurrentFragment() {
        if(editType == null){
            editType = WorkOrderEditType.DRAFT
        }
        when(editType) {
            WorkOrderEditType.CREATE_TASK, WorkOrderEditType.EDIT_TASK->  showTaskFragment()
            WorkOrderEditType.DESCRIPTION, WorkOrderEditType.DETAILS, WorkOrderEditType.DUE_DATE,
                WorkOrderEditType.PRIORITY, WorkOrderEditType.SUGGESTED_START_DATE,
                WorkOrderEditType.MAINTENANCE_TYPE ->
                showEditFragmentForType()
            WorkOrderEditType.DRAFT ->  setupViewPager()
            WorkOrderEditType.LOG_WORK ->  showLogWork()
            WorkOrderEditType.NOTES ->  showDraftFragment()
            WorkOrderEditType.SELECT_PART ->  showAssetDetail()
            WorkOrderEditType.EDIT_PART -> showAddPart()
            else -> {}
        }
    }

    /**
     * With no extras every field keeps its default; a missing key gives null or false, and the
     * selected asset id gives an empty string.
     */
    private fun readIntentExtras() {
        val extras = intent.extras
        if (extras != null) {
            // Read the launch parameters passed in the intent.
            remoteId = extras.getString("remote_id")
            assetId = extras.getString("asset_id")
            selectedAssetId = extras.getString("selected_assset_id", "")
            workorderPartId = extras.getString("workorder_part_id")
            visibleFiles = extras.getBoolean("visible_files", false)
            // Null when the extra is absent, which showCurrentFragment later turns into DRAFT.
            editType = extras.getSerializable("wo_edit_type") as WorkOrderEditType?
            readOnly = extras.getBoolean("read_only", false)
            notificationOnDemand = extras.getBoolean("notification_on_demand", false)
            isPersistedRepository = extras.getBoolean("is_persisted_repository")
        }
    }

    /**
     * Runs only after a recreation. When onSaveInstanceState wrote nothing because the id was
     * null, editType becomes null here and the screen falls back to DRAFT even if the extras named
     * another type.
     */
    private fun restoreSavedState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val workOrderId = savedInstanceState.getString("workorder_edit_id")
            editType = savedInstanceState.getSerializable("wo_edit_type") as WorkOrderEditType?
            workOrderViewModel.setWorkOrderId(workOrderId)
        }
    }

    /**
     * Used only for DUE_DATE; does nothing when the layout has no app bar.
     */
    private fun hideAppBar() {
        val appbarView = findViewById<View>(ViewIds.APP_BAR)
        if (appbarView != null) appbarView.visibility = View.GONE
    }

    /**
     * Used by every single-editor path so the pager and tabs do not show under the editor.
     */
    private fun hideTabs() {
        if (viewPager != null) viewPager!!.visibility = View.GONE
        if (tabLayout != null) tabLayout!!.visibility = View.GONE
    }

    /**
     * The first call builds the attachment model from the component's provider and sets it up for
     * a work order parent; every call sets it offline.
     */
    private fun initEditViewModel() {
        if (editViewModel == null) {
            val attachmentViewModel = workOrderComponent.attachmentViewModelProvider.get()!!
            val factory: AttachmentViewModelFactory = AttachmentViewModelFactory(attachmentViewModel)
            editViewModel = ViewModelProvider(this, factory).get(
                AttachmentViewModel::class.java
            )
            editViewModel!!.setParentType(OwnerType.WORK_ORDER)
            editViewModel!!.setAttachmentHolderType(ParentType.WORKORDER)
        }
        editViewModel!!.setOnline(false)
    }

    /**
     * Passes the launch flags to the detail model, then builds the asset search and parts models
     * once each, both tied to this activity's view model store.
     */
    private fun initRepositories() {
        workOrderViewModel.setForceOffline(isPersistedRepository)
        workOrderViewModel.setPendingOffline(notificationOnDemand)
        workOrderViewModel.setEditMode(readOnly)
        if (assetViewModel == null) {
            val assetDao = DaoProviders.provideAssetRepository(this)
            val assetInMemoryDao = DaoProviders.provideAssetInMemoryRepository(this)
            val assetAttachmentDao = DaoProviders.provideAttachmentRepository(this)
            val assetCategoryDao = DaoProviders.provideAssetCategoryMetadataRepo(this)
            val storageInteractor = TenantSettingsStore(this)
            val assetRepository: AssetInteractor = AssetInteractor(
                assetDao, assetInMemoryDao, assetAttachmentDao, assetCategoryDao, storageInteractor
            )
            val syncDao = DaoProviders.provideSiteRepository(this)
            val factory = AssetViewModelFactory(assetRepository, syncDao)
            assetViewModel = ViewModelProvider(this, factory)[AssetSearchViewModel::class.java]
        }
        if (partViewModel == null) {
            val stockDao = DaoProviders.provideStockRepository(this)
            val stockInMemoryDao = DaoProviders.provideStockInMemoryRepository(this)
            val partDao = DaoProviders.providePartRepository(this)
            val partInMemoryDao = DaoProviders.providePartInMemoryRepository(this)
            val woPartDao = DaoProviders.provideWorkOrderPartRepository(this)
            val woPartInMemoryDao = DaoProviders.provideWorkOrderPartInMemoryRepository(this)
            val workOrderRepository: WOPartInteractor = WOPartInteractor(
                stockDao,stockInMemoryDao, partDao, partInMemoryDao , woPartDao, woPartInMemoryDao
            )
            // PartsViewModelFactory takes these locals by position, so their order decides what
            // each parameter gets: stock, work order part, asset, work order asset and asset BOM
            // repositories, then the settings store.
            val workOrderDao = DaoProviders.provideStockRepository(this)
            val workOrderInMemoryDao = DaoProviders.provideWorkOrderPartRepository(this)
            val assetDao = DaoProviders.provideAssetRepository(this)
            val assetInMemoryDao = DaoProviders.provideWorkOrderAssetRepository(this)
            val stockItemDao = DaoProviders.provideAssetBOMRepository(this)
            val storageInteractor = TenantSettingsStore(this)
            val factory = PartsViewModelFactory(
                workOrderRepository, workOrderDao, workOrderInMemoryDao, assetDao,
                assetInMemoryDao, stockItemDao, storageInteractor
            )
            partViewModel =
                ViewModelProvider(this, factory)[PartsViewModel::class.java]
        }
    }

    /**
     * Builds the work order component over the application's app component and lets it inject into
     * this activity.
     */
    private fun injectComponent() {
        val appComponent = (application as FiixBaseApplication).appComponent
        workOrderComponent = DaggerWorkOrderComponent.builder()
            .appComponent(appComponent).build()
        workOrderComponent.injectWOEditActivity(this)
    }

    /**
     * Gives the parts model the part id from the extras before the part form is shown.
     */
    private fun showAddPart() {
        hideTabs()
        partViewModel?.setWorkorderPartId(workorderPartId)
        replaceFragment(
            WorkOrderPartFragment(),
            true
        )
    }

    /**
     * Confirming calls saveAssignments, then dismisses and finishes; cancelling only dismisses.
     * The dialog is kept in alertDialog for onDestroy.
     */
    private fun showDiscardDialog() {
        alertDialog = AlertDialog.Builder(this)
            .setTitle(getString(StringIds.DISCARD_DIALOG_TITLE))
            .setMessage(getString(StringIds.DISCARD_DIALOG_MESSAGE))
            .setPositiveButton(
                getString(StringIds.DISCARD_DIALOG_CONFIRM)
            ) { dialog: DialogInterface, which: Int ->
                workOrderViewModel.saveAssignments()
                dialog.dismiss()
                finish()
            }
            .setNegativeButton(
                getString(StringIds.DISCARD_DIALOG_CANCEL)
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            .create()
        alertDialog?.show()
    }

    /**
     * Leaves the title alone while the last attached fragment is an AssetsFragment.
     */
    private fun setActionBarTitle(title: Int) {
        if (supportActionBar != null && currentFragment !is AssetsFragment) supportActionBar!!.setTitle(
            title
        )
    }

    private fun setActionBarTitleText(title:String) {
        if (supportActionBar != null && currentFragment !is AssetsFragment) supportActionBar!!.title = title
    }

    /**
     * Shows the pager and tabs again; openScreen(-1) calls it on the way back to DRAFT.
     */
    private fun showInvalidState() {
        if (viewPager != null) viewPager!!.visibility = View.VISIBLE
        if (tabLayout != null) tabLayout!!.visibility = View.VISIBLE
    }

    /**
     * Goes through the busy flag, which the busy observer turns into FILE tab visibility.
     */
    private fun setFilesVisible(visible: Boolean) {
        workOrderViewModel.setBusy(visible)
    }

    /**
     * Changes the Submit item only while the content fragment is the edit, files or attachment
     * list fragment; otherwise the item keeps its last state.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        if (submitItem == null) return
        val fragment = FragmentHelper.contentFragment(
            supportFragmentManager
        )
        if ((fragment is WorkOrderEditFragment) || (fragment is WorkOrderFilesFragment) ||
            (fragment is AttachmentListFragment)) submitItem?.isEnabled =
            enabled
    }

    /**
     * Only SELECT_ASSET, -1 and 37 change editType; any other id keeps the current value.
     */
    private fun updateEditTypeFromId(itemId: Int) {
        if (itemId == TaskAction.SELECT_ASSET.id) editType =
            WorkOrderEditType.SELECT_ASSET else if (itemId == -1) editType =
            WorkOrderEditType.DRAFT else if (itemId == 37) editType =
            WorkOrderEditType.MAINTENANCE_TYPE
    }

    /**
     * editType is never null here, since showCurrentFragment calls this only for listed types; the
     * replace adds no back stack entry.
     */
    private fun showEditFragmentForType() {
        hideTabs()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            ViewIds.FRAGMENT_CONTAINER, WorkOrderFieldEditFragment.newInstance(
                editType!!
            )
        )
        transaction.commit()
    }

    /**
     * Asks the model to recompute the checked flag, which the checked observer then applies to
     * Submit.
     */
    private fun updateSubmitItem(submitItem: MenuItem?) {
        if (submitItem == null) return
        workOrderViewModel.refreshChecked()
    }

    /**
     * No top fragment clears the listener, a FormFragment becomes the listener, and any other
     * fragment leaves the current listener in place.
     */
    private fun updateCurrentFragmentRef() {
        val fragment = FragmentHelper.topFragment(supportFragmentManager)
        if (fragment == null) activityListener = null else if (fragment is FormFragment) {
            activityListener = fragment as BackPressListener
        }
    }

    /**
     * Shows the notes editor for NOTES without a back stack entry; the attach listener then makes
     * it the back listener.
     */
    private fun showDraftFragment() {
        hideTabs()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            ViewIds.FRAGMENT_CONTAINER, WorkOrderNotesFragment()
        )
        transaction.commit()
    }

    /**
     * CREATE_TASK scopes the model to the asset and sets the work order id; EDIT_TASK uses
     * remoteId as the name filter instead.
     */
    private fun showTaskFragment() {
        hideTabs()
        if (editType == WorkOrderEditType.CREATE_TASK) {
            workOrderViewModel.setScope(assetId)
            workOrderViewModel.setWorkOrderId(remoteId)
        } else workOrderViewModel.setNameFilter(remoteId)

        replaceFragment(
            EditTaskFragment(),
            true
        )
    }

    /**
     * Shows the log work form for LOG_WORK with the tabs hidden.
     */
    private fun showLogWork() {
        hideTabs()
        replaceFragment(
            LogWorkFragment(),
            true
        )
    }

    /**
     * Sets up the DRAFT tabs: builds the attachment model, makes remoteId from siteId and assetId
     * when it is empty, loads the details and sets the files flag. Example: a launch through
     * createIntentForRemote has "visible_files" false, so the FILE tab stays hidden until the
     * status observer sets files visible.
     */
    private fun setupViewPager() {
        initEditViewModel()
        if (StringUtils.isEmpty(remoteId)) remoteId =
            workOrderViewModel.formatWorkOrderValue(siteId, assetId)
        workOrderViewModel.loadWorkOrderDetails(remoteId)
        workOrderViewModel.setBusy(visibleFiles)
        viewPager?.adapter = tabAdapter
        val layout = tabLayout
        val pager = viewPager
        if (layout != null && pager != null) {
            // The mediator is attached only when both views exist, and each tab's title comes from
            // the adapter through coreViewModel.
            TabLayoutMediator(layout, pager) { tab, position -> tabAdapter?.setTabTitle(coreViewModel,position, baseContext, tab) }.attach()
        }
    }

    /**
     * Shows the stock picker for SELECT_PART; the selected asset id is passed even when it is the
     * empty default.
     */
    private fun showAssetDetail() {
        hideTabs()
        selectedAssetId?.let { partViewModel?.setSelectedAssetId(it) }
        replaceFragment(
            StockPickerFragment.newInstance(),
            true
        )
    }

    /**
     * Keeps the Submit item so setSubmitEnabled can change it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.WORK_ORDER_EDIT, menu)
        submitItem = menu.findItem(ViewIds.MENU_SUBMIT)
        return true
    }

    /**
     * Drops view and fragment references and dismisses a showing dialog so it does not outlive the
     * window.
     */
    override fun onDestroy() {
        activityListener = null
        assetFragment = null
        tabAdapter = null
        if (viewPager != null) viewPager?.adapter = null
        tabLayout = null
        appBarLayout = null
        if (alertDialog != null) {
            alertDialog?.dismiss()
            alertDialog = null
        }
        super.onDestroy()
    }

    /**
     * For the listed types it returns false for every item, up arrow included, so the menu click
     * can be handled by the shown fragment; otherwise the up arrow asks before discarding unsaved
     * DRAFT changes, and Submit submits.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (editType == WorkOrderEditType.NOTES || editType ==
            WorkOrderEditType.DESCRIPTION || editType ==
            WorkOrderEditType.LOG_WORK || editType ==
            WorkOrderEditType.EDIT_TASK || editType ==
            WorkOrderEditType.CREATE_TASK || editType ==
            WorkOrderEditType.SELECT_PART || editType ==
            WorkOrderEditType.SELECT_ASSET ||
            editType == WorkOrderEditType.EDIT_PART
        ) {
            return false
        }
        val itemId = item.itemId
        return if (itemId == android.R.id.home) {
            if (editType == WorkOrderEditType.DRAFT && workOrderViewModel.hasUnsavedChanges()) {
                showDiscardDialog()
            }
            else {
                onBackPressed()
            }
            true
        } else if (itemId == ViewIds.MENU_SUBMIT) {
            submitWorkorder()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            // Refreshes the checked flag each time the options panel is prepared.
            updateSubmitItem(
                menu.findItem(ViewIds.MENU_SUBMIT)
            )
            // Each editor shows the item its code handles: this screen's Submit for the types
            // onOptionsItemSelected keeps, the notes' saveAction, the log work form's own item
            // (it adds task_log_work_save), and the others' action_save.
            val byFragment = editType in listOf(WorkOrderEditType.NOTES, WorkOrderEditType.DESCRIPTION,
                WorkOrderEditType.LOG_WORK, WorkOrderEditType.EDIT_TASK, WorkOrderEditType.CREATE_TASK,
                WorkOrderEditType.SELECT_PART, WorkOrderEditType.SELECT_ASSET, WorkOrderEditType.EDIT_PART)
            // Example: DRAFT makes byFragment false, so only Submit shows; LOG_WORK hides all
            // three here.
            menu.findItem(ViewIds.MENU_SUBMIT)?.isVisible = !byFragment
            menu.findItem(ViewIds.saveAction)?.isVisible = editType == WorkOrderEditType.NOTES
            menu.findItem(ViewIds.action_save)?.isVisible = byFragment && editType != WorkOrderEditType.NOTES &&
                editType != WorkOrderEditType.LOG_WORK
        }
        return super.onPreparePanel(featureId, view, menu)
    }

    /**
     * Runs after onCreate and sets the saved id again; onResume, which follows, resets it from
     * remoteId for types other than LOG_WORK and EDIT_TASK.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val workOrderId = savedInstanceState.getString("workorder_edit_id")
        workOrderViewModel.setWorkOrderId(workOrderId)
    }

    /**
     * Task types get a name filter, all others the work order id, then the asset check runs.
     */
    override fun onResume() {
        super.onResume()
        if (editType == WorkOrderEditType.LOG_WORK || editType == WorkOrderEditType.EDIT_TASK) {
            // Only set when no filter text is present, so a filter already set is kept.
            if(!workOrderViewModel.hasFilterText())workOrderViewModel.setNameFilter(remoteId)
        } else {
            workOrderViewModel.setWorkOrderId(remoteId)
        }
        // The result is not used here; a failed check still sets the asset-required message.
        validateWorkorder()
    }

    /**
     * When the id is null nothing is written, neither the id nor the edit type.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (workOrderViewModel.getWorkOrderIdLive().value == null) return
        outState.putString(
            "workorder_edit_id",
            workOrderViewModel.getWorkOrderIdLive().value
        )
        outState.putSerializable("wo_edit_type", editType)
    }

    /**
     * Valid only when the work order has assets and the current selection is not empty; a failed
     * check sets the asset-required message, and null values return false without it. Example: a
     * work order with assets but an empty selection gives false and the message.
     */
    private fun validateWorkorder(): Boolean {
        var valid = false
        if (workOrderViewModel.getWorkOrderLive() != null && workOrderViewModel.getAssetSelectionLive() != null) {
            val job = workOrderViewModel.getWorkOrderLive().value
            val currentAssets = workOrderViewModel.getAssetSelectionLive().value
            if (job != null && currentAssets != null) {
                valid = WorkorderChecks.hasAssets(job) && currentAssets.size > 0
                if (!valid) workOrderViewModel.setSecondarySearch(
                    getString(StringIds.MSG_ASSET_REQUIRED)
                )
            }
        }
        return valid
    }

    /**
     * Submits only when not already running and the asset check passes: clears the selected item
     * and message, adds the note, syncs as a new work order or a work request update, then
     * finishes.
     */
    private fun submitWorkorder() {
        if (!discardPending && validateWorkorder()) {
            discardPending = true
            workOrderViewModel.setSelectedItem(null)
            workOrderViewModel.setSecondarySearch(null)
            workOrderViewModel.addNote(siteId)
            val job = workOrderViewModel.getWorkOrderLive().value
            // Created work orders show a toast and sync with ADD_WORK_ORDER; all others sync with
            // UPDATE_WORK_REQUEST.
            if (job != null && WorkorderChecks.isCreated(job)) {
                showToast(
                    this, StringIds.WORKORDER_ADDED_MESSAGE,
                    0
                )
                Sync2.singleSync(this, SingleSyncType.ADD_WORK_ORDER)

            } else {
                Sync2.singleSync(this, SingleSyncType.UPDATE_WORK_REQUEST)
            }
            // Removes this activity's observers on the asset selection before finishing.
            workOrderViewModel.getAssetSelectionLive().removeObservers(this)
            finish()
        }
        // Reached on every path, so the flag is false again when the method returns.
        discardPending = false
    }
    /**
     * Picks the action bar title from editType; DUE_DATE hides the app bar, EDIT_PART, CREATE_TASK
     * and SELECT_PART keep the current title, and any other type, DRAFT among them, gets an edit
     * or add title.
     */
    private fun updateActionBarForStatus(workOrder: FiixWorkorder) {
        val title: Int
        when (editType) {
            WorkOrderEditType.PRIORITY -> {
                title = StringIds.TITLE_PRIORITY
                setActionBarTitle(title)
            }

            WorkOrderEditType.LOG_WORK -> {
                title = StringIds.TITLE_LOG_WORK
                setActionBarTitle(title)
            }

            WorkOrderEditType.MAINTENANCE_TYPE -> {
                title = StringIds.TITLE_MAINTENANCE_TYPE
                setActionBarTitle(title)
            }

            WorkOrderEditType.NOTES -> {
                title = StringIds.TITLE_NOTES
                setActionBarTitle(title)
            }

            WorkOrderEditType.DETAILS, WorkOrderEditType.DESCRIPTION -> {
                title = StringIds.TITLE_DETAILS
                setActionBarTitle(title)
            }
            WorkOrderEditType.DUE_DATE -> {
                hideAppBar()
            }
            WorkOrderEditType.EDIT_PART -> {}
            WorkOrderEditType.CREATE_TASK -> {}
            WorkOrderEditType.SELECT_PART -> {}
            else -> if (WorkOrderEditChecks.isEditLocked(workOrder)) {
                // Edit-locked work orders get the localized edit title from coreViewModel, others
                // the add title from resources; both are stored in toolbarConfig's tag so
                // configure can apply them again.
                toolbarConfig?.tag =
                    coreViewModel.getLocalizedString(StringIds.TITLE_EDIT_WORK_ORDER,baseContext)

                setActionBarTitleText(coreViewModel.getLocalizedString(StringIds.TITLE_EDIT_WORK_ORDER,baseContext))
            } else {
                toolbarConfig?.tag = getString(StringIds.TITLE_ADD_WORK_ORDER)
                setActionBarTitle(StringIds.TITLE_ADD_WORK_ORDER)
            }
        }
    }

    /**
     * Launch helpers that write the extras readIntentExtras reads.
     */
    companion object {
        /**
         *
         * @param context - context
         * @param assetId - asset to be updated
         * @param workOrderId - workorder to be updated
         * @param type - the type of edit to be performed
         */
        private fun buildIntent(
            context: Context?, assetId: String?,
            workOrderId: String?, type: WorkOrderEditType?
        ): Intent {
            // "asset_id" is added only when given; "remote_id" and the type are always written,
            // null included.
            val intent = Intent(context, WOEditActivity::class.java)
            if (assetId != null) intent.putExtra("asset_id", assetId)
            intent.putExtra("remote_id", workOrderId)
            intent.putExtra("wo_edit_type", type)
            return intent
        }

        /**
         * Build the work order edit intent with a remote id and no asset id
         *
         * @param context - context used to build the intent
         * @param workOrderId - workorder to be updated
         * @param type - the type of edit to be performed
         */
        fun createIntentForRemote(
            context: Context?,
            workOrderId: String?,
            type: WorkOrderEditType?
        ): Intent {
            // Only builds the intent, with "visible_files" set to false and no package set; the
            // caller starts it.
            val intent = Intent(context, WOEditActivity::class.java)
            intent.putExtra("remote_id", workOrderId)
            intent.putExtra("visible_files", false)
            intent.putExtra("wo_edit_type", type)
            return intent
        }

        /**
         *
         * @param context - context
         * @param assetId - asset to be updated
         * @param workOrderId - workorder to be updated
         * @param type - the type of edit to be performed
         */
        fun startEdit(
            context: Context?, assetId: String?,
            workOrderId: String, type: WorkOrderEditType
        ) {
            // Limits the intent to the caller's own package; a null context starts nothing.
            val intent = buildIntent(context, assetId, workOrderId, type)

            if (context != null) {
                intent.setPackage(context.packageName)
                context.startActivity(intent)
            }
        }

        /**
         *
         * @param context - context
         * @param workOrderId - workorder to be updated
         * @param type - the type of edit to be performed
         */
        fun startEditWithoutAsset(
            context: Context?,
            workOrderId: String,
            type: WorkOrderEditType
        ) {
            // Same as startEdit with no asset id, so "asset_id" is left out.
            startEdit(context, null, workOrderId, type)
        }

        /**
         *
         * @param context - context
         * @param workOrderId - remote workorder to be updated
         * @param type - the type of edit to be performed
         */
        fun startWithFlags(
            context: Context?, workOrderId: String?,
            type: WorkOrderEditType?,
            readOnly: Boolean,
            notificationOnDemand: Boolean,
            isPersistedRepository: Boolean
        ) {
            // Carries the flags that initRepositories passes to the detail model; no asset id is
            // written.
            val intent = Intent(context, WOEditActivity::class.java)
            intent.putExtra("remote_id", workOrderId)
            intent.putExtra("read_only", readOnly)
            intent.putExtra("notification_on_demand", notificationOnDemand)
            intent.putExtra("wo_edit_type", type)
            intent.putExtra("is_persisted_repository", isPersistedRepository)
            if (context != null) {
                intent.setPackage(context.packageName)
                context.startActivity(intent)
            }
        }

        /**
         *
         * @param activity - activity
         * @param assetId - selected asset for the part selection
         */
        fun startSelectPart(activity: Activity?, workOrderId: String?, assetId: String?) {
            // Starts with request code 123; the asset id goes under "selected_assset_id" for the
            // stock picker, not "asset_id".
            val intent = Intent(activity, WOEditActivity::class.java)
            intent.putExtra("remote_id", workOrderId)
            intent.putExtra("wo_edit_type", WorkOrderEditType.SELECT_PART)
            intent.putExtra("selected_assset_id", assetId)
            if (activity != null) {
                intent.setPackage(activity.packageName)
                activity.startActivityForResult(intent, 123)
            }
        }

        /**
         *
         * @param activity - activity
         * @param assetId - remote id passed to the edit screen
         * @param workorderPartId - workorderPartId related to workorder_Part table
         */
        fun startEditPart(activity: Activity?, assetId: String?, workorderPartId: String?) {
            // The assetId argument is written as "remote_id", and the part id as
            // "workorder_part_id".
            val intent = Intent(activity, WOEditActivity::class.java)
            intent.putExtra("remote_id", assetId)
            intent.putExtra("workorder_part_id", workorderPartId)
            intent.putExtra("wo_edit_type", WorkOrderEditType.EDIT_PART)
            if (activity != null) {
                intent.setPackage(activity.packageName)
                activity.startActivity(intent)
            }
        }

        /**
         * Launch the Activity for the work order with result
         *
         * @param context - context
         * @param type - the type
         * @param assetId - assetId to be updated
         */
        fun startEditForResult(
            context: Activity?, assetId: String?, remoteId: String,
            type: WorkOrderEditType
        ) {
            // Same extras as startEdit, started with request code 65347; a null activity starts
            // nothing.
            val intent = buildIntent(context, assetId, remoteId, type)

            if (context != null) {
                intent.setPackage(context.packageName)
                context.startActivityForResult(intent, 65347)
            }
        }

        /** Opens the editor on [type] for the work order, as [startEdit] does. */
        fun start(context: Context?, assetId: String?, workOrderId: String, type: WorkOrderEditType) {
            // Passes every argument unchanged to startEdit.
            startEdit(context, assetId, workOrderId, type)
        }
    }
}
