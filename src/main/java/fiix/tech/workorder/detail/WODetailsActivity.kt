/*
 * Shows one work order: it loads the record named by the "remote_id" extra through
 * WODetailsViewModel, then either draws a no-access banner or builds a ViewPager2 of tabs. The
 * tabs are rebuilt whenever the view model's tab state or loaded work order changes. onCreate
 * pushes AccessControl feature-flag results into the view model before it attaches the tab
 * listener and the view model observers. openScreen and showFragment either hide the pager behind
 * a full-screen fragment container or launch WOEditActivity, and openScreen(-1) restores the
 * pager. Back and home presses go to the current BackPressListener fragment while one is showing;
 * otherwise they pop the back stack or finish.
 */
package fiix.tech.workorder.detail

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.vectorResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fiix.navigation.BackPressListener
import fiix.navigation.FragmentNavigator
import fiix.navigation.NavigationConfig
import fiix.navigation.NavigationConfigurer
import fiix.navigation.NavigationFragment
import fiix.storage.DaoProviders
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.auth.AuthenticatedActivity
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import fiix.tech.core.IntentLauncher
import fiix.tech.network.FiixClient
import fiix.tech.workorder.edit.WOEditActivity
import fiix.featureflag.core.FeatureFlag
import fiix.filter.FilterFragment
import accesscontrol.AccessControl
import app.workorder2.MessageListener
import app.workorder2.TaskAction
import app.alert.WarningBanner
import app.analytics.AnalyticsTracker
import business.BusinessFragment
import viewmodel.factory.CustomizationViewModelFactory
import costtracking.CostTrackingPickerFragment
import app.customfield2.CustomFieldViewModel
import app.customization.CustomizationCache
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.ui.util.DialogHelper
import app.esignature.ESignatureFragment
import app.esignature.WorkOrderEditType
import app.storage.convert.EntityType
import factory.SimpleViewModelFactory
import app.failurecodes.ui.FailureCodesFragment
import app.failurecodes.ui.SelectFailureCodesFragment
import app.customfield.ui.CustomFieldEditFragment
import app.customfield.ui.CustomFieldsFragment
import fields.MiscCostCustomFieldEditFragment
import logging.Logger
import app.workorder.misccost.MiscCostFragment
import app.workorder.misccost.MiscCostTypePickerFragment
import ui.banner.ReadOnlyBanner
import res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringIds
import app.resources2.ViewIds
import tracking.SeenItemStore
import ui.FragmentUtils
import ui.ViewUtils
import app.util.StringUtils
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * Activity responsible for showing details of WorkOrder.
 *
 * Activity may show single fragment or embed [ViewPager2].
 * Fragment transactions are performed based on [TaskAction] or items in [WorkOrderTabsAdapter.WorkOrderTab].
 */
class WODetailsActivity : AuthenticatedActivity(), MessageListener, FragmentNavigator, NavigationConfigurer {

  /**
   * Assigned by injectDependencies; coreViewModel's factory reads it, so coreViewModel must not be
   * touched before injection.
   */
  @Inject
  lateinit var customizationManager: CustomizationCache

  /**
   * Holds the activity's own bar settings; observeWorkOrder writes the work order title into it,
   * and openScreen(-1) reapplies it through configure when returning to the tabs.
   */
  private val actionBarConfig = NavigationConfig()
  /**
   * Created on first use and scoped to this activity by ViewModelProvider; the tab mediator and
   * the misc cost type picker read strings through it.
   */
  private val coreViewModel by lazy {
    val customizationViewModelFactory = CustomizationViewModelFactory(customizationManager)
    ViewModelProvider(this, customizationViewModelFactory).get(CustomModel::class.java)
  }

  /**
   * Only consulted when tab state changes, to decide whether misc cost access exists for work
   * orders.
   */
  private val customFieldsViewModel by lazy {
    val factory = SimpleViewModelFactory {
      CustomFieldViewModel(DaoProviders.provideCustomFieldsRepo(this), FiixClient(this))
    }
    ViewModelProvider(this, factory).get(CustomFieldViewModel::class.java)
  }

  /**
   * Its factory reads workOrderComponent, a lateinit set in injectDependencies, so the first read
   * of viewModel must come after injection or it throws.
   */
  private val viewModel by lazy {
    val factory = ViewModelFactory { workOrderComponent.detailsViewModelProvider().get() }
    ViewModelProvider(this, factory).get(WODetailsViewModel::class.java)
  }

  /**
   * Built once by setupViewPager, and only when the site setting lookup returns a value; while
   * null, every pagerAdapter?.call in this class does nothing.
   */
  private var pagerAdapter: WorkOrderTabsAdapter? = null

  private var viewPager: ViewPager2? = null

  private var tabLayout: TabLayout? = null
  private var fragmentContainer: FrameLayout? = null
  private var toolbar: Toolbar? = null

  private var dialog: AlertDialog? = null

  /**
   * True while a child fragment fills the container; while set, work order updates change
   * actionBarConfig's title but leave the visible toolbar title alone.
   */
  private var fragmentShown = false
  /**
   * Read from the intent in onCreate; it decides whether leaving the screen opens the technician
   * home and is copied into readOnlyFromState on each work order update.
   */
  private var notificationClicked = false

  /**
   * Cleared after the first tab build; setupTabs detaches an earlier mediator only once it is
   * false.
   */
  private var initialTabSetup = true
  private var composeView: ComposeView? = null

  /**
   * Current navigation implementation, used for handling "back" action.
   */
  private var navigationFragment: BackPressListener? = null

  /**
   * Replaced on each setupTabs call; savedTabPosition holds the pager position taken just before
   * the tabs are reset.
   */
  private var tabMediator: TabLayoutMediator? = null
  private var savedTabPosition: Int? = null

  private var readOnly = false
  private var tabChangeListener: TabLayout.OnTabSelectedListener? = null
  private lateinit var workOrderComponent: WorkOrderComponent

  /**
   * Set only when openScreen shows CostTrackingPickerFragment; while true, the toolbar home item
   * goes to super instead of onBackPressed. Every openScreen and showFragment call clears it
   * first.
   */
  private var homeNavigationBlocked = false

  /**
   * The FrameLayout child fragments are placed into; openScreen(-1) removes whatever fragment it
   * holds.
   */
  override val contentViewId: Int
    get() = ViewIds.WO_CONTENT

  override fun getFiixAnalyticsLabel(): String {
    return "Work Order Details"
  }

  /** The screen shown asks for the logout a sync calls for; a second alert would stay after it. */
  override fun showLogoutDialog() {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.WO_DETAILS)
    // Must precede observeWorkOrder, the first read of viewModel, because the view model factory
    // needs workOrderComponent.
    injectDependencies()

    fragmentContainer = findViewById(contentViewId)
    // appBarLayout is an inherited field; configure reads it to set elevation and background.
    appBarLayout = findViewById(ViewIds.APP_BAR)

    toolbar = findViewById(ViewIds.TOOLBAR)
    setSupportActionBar(toolbar)
    composeView = findViewById(ViewIds.COMPOSE_VIEW)
    tabLayout = findViewById(ViewIds.TAB_LAYOUT)
    actionBarConfig.setHomeEnabled(true)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // A null work order from this observer triggers fetchWorkOrder with the same remote_id, so a
    // value arrives even without the load below.
    observeWorkOrder()
    viewModel.setPersonId(personId)
    // With no remote_id nothing is loaded here; observeWorkOrder's null branch would then fetch
    // with an empty id.
    if (intent.hasExtra("remote_id")) {
      val woId = intent.getStringExtra("remote_id")
      Logger.i(">>>>> loading WO: %s", woId)
      viewModel.loadWorkOrder(woId!!)
    } else {
      Logger.w(">>>>> WO ID is missing...")
    }
    // Access Control Feature Flag
    if (!AccessControl.checkWithDefault(FeatureFlag.CanViewWorkOrder, personId, true)) {
      // No-access path: only the banner is drawn, and the tab listener, view model observers and
      // fragment listener are never set up, so the pager is never built.
      fragmentShown = false
      composeView?.apply {
        setViewCompositionStrategy(
          ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        setContent {
          MaterialTheme {
            val message = getString(StringIds.NO_ACCESS)
            WarningBanner(message, ImageVector.vectorResource(DrawableIds.NO_ACCESS_ICON))
            // Runs inside the composition, so the tabs are hidden again on each recomposition of
            // the banner.
            tabLayout?.let { ViewUtils.setVisible(it, false) }
          }
        }
      }
    } else {
      tabLayout?.let { ViewUtils.setVisible(it, true) }
      // Defaults to false when the extra is absent.
      readOnly = intent.getBooleanExtra("read_only", false)
      viewModel.setReadOnly(readOnly)
      notificationClicked = intent.getBooleanExtra("notification_clicked", false)
      if (notificationClicked) {
        AnalyticsTracker.logEvent(applicationContext, getString(StringIds.NOTIFICATION_EVENT))
      }
      if (intent.getBooleanExtra("from_root_activity", false)) {
        AnalyticsTracker.logEvent(applicationContext, getString(StringIds.FROM_ROOT_EVENT))
      }
      // FF - State Based Access Control
      if (AccessControl.check(FeatureFlag.StateBasedAccessControl) &&
        AccessControl.checkWithDefault(FeatureFlag.ReOpenWO, viewModel.assigneeId) &&
        !viewModel.isEditable
      ) {
        viewModel.setCanReopen(true)
      } else if (AccessControl.check(FeatureFlag.StateBasedAccessControl) &&
        AccessControl.checkWithDefault(FeatureFlag.ReOpenWO, viewModel.assigneeId) &&
        viewModel.isEditable
      ) {
        viewModel.setCanReopen(false)
      } else {
        viewModel.setCanReopen(readOnly)
      }
      // FF - V6 Work Order Access Control
      if (readOnly) {
        viewModel.setCanEditWorkOrder(readOnly)
        viewModel.setCanEditTask(readOnly)
        viewModel.setCanCreateTask(readOnly)
      } else if (AccessControl.check(FeatureFlag.V6WorkOrders)) {
        viewModel.setCanEditWorkOrder(
          !AccessControl.checkWithDefault(
            FeatureFlag.CanEditWorkOrder,
            personId,
            true,
          )
        )
        viewModel.setCanEditTask(
          !AccessControl.checkWithDefault(
            FeatureFlag.CanEditTask,
            personId,
            true,
          )
        )
        viewModel.setCanCreateTask(
          !AccessControl.checkWithDefault(
            FeatureFlag.CanCreateTask,
            personId,
            true,
          )
        )
      }

      // Built after the permission values above, because the listener takes its tab-state snapshot
      // when created.
      tabChangeListener = createTabChangeListener()
      attachTabListener()
      observeViewModel()
      val fm = supportFragmentManager
      // Any NavigationFragment attached to this manager becomes the target for back presses.
      fm.addFragmentOnAttachListener { _, fragment ->
        if (fragment is NavigationFragment) {
          navigationFragment = fragment as BackPressListener
        }
      }
    }
  }

  /**
   * Subscribe to view model output
   */
  private fun observeViewModel() {
    // distinctUntilChanged limits rebuilds to real changes of the value; the Boolean it carries is
    // what the read-only icon shows.
    viewModel.tabStatesLive.distinctUntilChanged().observe(this) { isReadOnly ->
      showReadOnlyIcon(isReadOnly)
      // Set before the tabs are built: setupTabs reads it for the misc costs tab.
      val hasMisc = customFieldsViewModel.hasAnyMiscCostAccess(EntityType.WORKORDER)
      viewModel.setHasMisc(hasMisc)
      setupViewPager()
      if (initialTabSetup) {
        initialTabSetup = false
      }
    }
    // Adds the part tab when a part is selected and removes it when not.
    viewModel.partSelected.observe(this) {
      if (!it) {
        pagerAdapter?.removeTab(WorkOrderTabsAdapter.WorkOrderTab.PART)
      } else {
        pagerAdapter?.configureTab(WorkOrderTabsAdapter.WorkOrderTab.PART)
      }
    }
    // tasks
    viewModel.tasksList.observe(this) {
      // Feeds the observed task list back into the view model's own task state.
      viewModel.setTasks(it)
    }

    // A state with no value is treated as an invalid work order, while a null state itself is
    // ignored. The work order fetched, the loading flagged for it ends (the tabs show their lists).
    viewModel.workOrderState.observe(this) { onData ->
      if (onData != null) {
        if (onData.value() != null) {
          viewModel.setLoading(false)
          setupViewPager()
          if (initialTabSetup) {
            initialTabSetup = false
          }
        } else {
          showInvalidWorkOrderDialog()
        }
      }
    }
    // Errors share the invalid-work-order dialog, which does not stack a second copy over one
    // already showing.
    viewModel.workOrderError.observe(this) { _ -> showInvalidWorkOrderDialog() }
  }

  private fun createTabChangeListener(): TabLayout.OnTabSelectedListener {
    // Taken once when the listener is built, so the part, misc cost, business and files tabs show
    // states as of onCreate; detail and tasks read live values at selection. A missing entry
    // counts as false.
    val tabStates = viewModel.getTabStates()
    return object : TabLayout.OnTabSelectedListener {
      override fun onTabUnselected(tab: TabLayout.Tab?) {
      }

      override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.tag) {
          WorkOrderTabsAdapter.WorkOrderTab.DETAIL -> showReadOnlyIcon(viewModel.tabStatesLive.value ?: false)
          WorkOrderTabsAdapter.WorkOrderTab.TASKS -> showReadOnlyIcon(viewModel.readOnly.value ?: false)
          WorkOrderTabsAdapter.WorkOrderTab.PART -> showReadOnlyIcon(tabStates[WorkOrderTabsAdapter.WorkOrderTab.PART] ?: false)
          WorkOrderTabsAdapter.WorkOrderTab.MISC_COST -> showReadOnlyIcon(tabStates[WorkOrderTabsAdapter.WorkOrderTab.MISC_COST] ?: false)
          WorkOrderTabsAdapter.WorkOrderTab.BUSINESS -> showReadOnlyIcon(tabStates[WorkOrderTabsAdapter.WorkOrderTab.BUSINESS] ?: false)
          WorkOrderTabsAdapter.WorkOrderTab.FILES -> showReadOnlyIcon(tabStates[WorkOrderTabsAdapter.WorkOrderTab.FILES] ?: false)
        }
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {
      }
    }
  }

  /**
   * Read-only screens drop the tab listener; V6 work orders re-register it.
   */
  private fun attachTabListener() {
    // Removing before adding means the one listener is registered at most once however often this
    // runs. In the read-only branch the icon is shown only when a listener exists.
    if (readOnly) {
      tabChangeListener?.let {
        tabLayout?.removeOnTabSelectedListener(it)
        Logger.i("WO_  Read ONLY REMOVE LISTENER")
        showReadOnlyIcon(true)
      }
    } else if (AccessControl.check(FeatureFlag.V6WorkOrders)) {
      tabChangeListener?.let {
        tabLayout?.removeOnTabSelectedListener(it)
        tabLayout?.addOnTabSelectedListener(it)
      }
    } else {
      tabChangeListener?.let {
        tabLayout?.removeOnTabSelectedListener(it)
      }
    }
  }

  /**
   * Rebuilds the tab list and reattaches the tab mediator.
   */
  private fun setupTabs() {
    // Taken before resetTabs so restoreTabPosition can put the user back on the same index after
    // the rebuild.
    savedTabPosition = viewPager?.currentItem
    pagerAdapter?.resetTabs()
    tabLayout?.let { ViewUtils.setVisible(it, true) }
    if (viewModel.isMiscCostVisible(personId)) pagerAdapter?.configureTab(WorkOrderTabsAdapter.WorkOrderTab.MISC_COST)
    if (viewModel.isBusinessVisible) pagerAdapter?.configureTab(WorkOrderTabsAdapter.WorkOrderTab.BUSINESS)
    // Files is added when the tab state is null or false, and left out only when it is exactly
    // true.
    if (viewModel.tabStatesLive.value != true) pagerAdapter?.configureTab(WorkOrderTabsAdapter.WorkOrderTab.FILES)
    viewModel.setPersonId(personId)
    // The previous mediator is detached before a new one replaces it; on the first build there is
    // none yet.
    if (!initialTabSetup) tabMediator?.detach()
    val tabs = tabLayout
    val pager = viewPager
    if (tabs != null && pager != null) {
      // Each tab's label and look come from the adapter for that position; the saved position is
      // applied before attach.
      tabMediator = TabLayoutMediator(tabs, pager) { tab, position ->
        pagerAdapter?.setupWorkOrderTab(coreViewModel, position, baseContext, tab)
      }
      restoreTabPosition()
      tabMediator?.attach()
    }
  }

  override fun onNavigateUp(): Boolean {
    return super.onNavigateUp()
  }

  /**
   * Configures an activity based on supplied configuration
   */
  override fun configure(config: NavigationConfig) {
    if (supportActionBar != null) {
      supportActionBar?.title = config.tag
      supportActionBar?.setDisplayHomeAsUpEnabled(config.isBackEnabled)
      if (this.toolbar != null) {
        val item = this.toolbar?.menu?.findItem(ViewIds.MENU_ITEM)
        item?.isVisible = config.isShowToolbar
      }
    }

    val appBarLayout = this.appBarLayout
    if (appBarLayout != null) {
      if (config.isHidden) {
        appBarLayout.elevation = 8.0f
      } else {
        appBarLayout.elevation = 0f
        // Clearing the state list animator keeps the bar's elevation at the 0 just set.
        appBarLayout.stateListAnimator = null
      }
      appBarLayout.background = ColorDrawable(
        ContextCompat.getColor(
          this,
          config.exitAnim,
        ),
      )
    }
    window.statusBarColor = ContextCompat.getColor(this, config.popAnim)
  }

  private fun injectDependencies() {
    // Builds a work order component on top of the application's component and injects this
    // activity's fields from it.
    val component = (application as FiixBaseApplication).appComponent
    workOrderComponent = DaggerWorkOrderComponent.builder().appComponent(component).build()
    workOrderComponent.injectWODetailsActivity(this)
  }

  private fun observeWorkOrder() {
    // Each non-null work order sets the title, marks it seen and refreshes the read-only icon; a
    // null one flags loading and fetches it again.
    viewModel.workOrder.observe(this) { workOrder: FiixWorkorder? ->
      if (workOrder != null) {
        // A work order from the server has no title of its own: its code names it.
        var title = workOrder.title.takeUnless { StringUtils.isEmpty(it) } ?: workOrder.code
        if (StringUtils.isEmpty(title)) title = resources.getString(StringIds.NO_TITLE)
        actionBarConfig.setActionBarTitleText(title)
        if (!fragmentShown) toolbar?.title = title
        viewModel.readOnlyFromState = notificationClicked
        trackWorkOrder(workOrder)
        showReadOnlyIcon(viewModel.tabStatesLive.value ?: false)
      } else {
        val remoteId = intent.getStringExtra("remote_id") ?: ""
        // canReopen becomes true unless StateBasedAccessControl is on and ReOpenWO is granted for
        // the assignee.
        viewModel.setCanReopen(
          !AccessControl.check(FeatureFlag.StateBasedAccessControl) || !AccessControl.checkWithDefault(
            FeatureFlag.ReOpenWO,
            viewModel.assigneeId,
          )
        )
        // The workOrderState observer sets loading back to false once a state with a value
        // arrives.
        viewModel.setLoading(true)
        // The icon is hidden when V6 is on and the person cannot view work orders; otherwise
        // showReadOnlyIcon's default true shows it.
        if (AccessControl.check(FeatureFlag.V6WorkOrders) && !AccessControl.checkWithDefault(
            FeatureFlag.CanViewWorkOrder,
            personId,
          )
        ) {
          showReadOnlyIcon(false)
        } else {
          showReadOnlyIcon()
        }
        viewModel.fetchWorkOrder(remoteId)
      }
    }
  }

  override fun openScreen(fragmentId: Int, bundle: Bundle?) {
    // Cleared on every call, so only the cost tracking branch below leaves home navigation
    // blocked.
    homeNavigationBlocked = false
    // -1 returns to the tabs: the bar config is reapplied, the pager shown, the back target
    // dropped and the container's fragment removed.
    if (fragmentId == -1) {
      configure(actionBarConfig)
      showContent()
      navigationFragment = null
      fragmentShown = false
      FragmentUtils.removeFragment(supportFragmentManager, contentViewId)
    } else if (fragmentId == TaskAction.LOG_WORK.id) {
      val remoteId = viewModel.workOrderNumberText
      if (remoteId != null) {
        WOEditActivity.open(this, remoteId, WorkOrderEditType.LOG_WORK)
      }
    } else if (fragmentId == TaskAction.TASK_EDIT.id) {
      // A read-only or blocked task is opened with those flags and isEditable passed along; other
      // task edits use the plain open.
      if (viewModel.readOnly.value == true || viewModel.isTaskBlocked) {
        WOEditActivity.openWithFlags(this, viewModel.workOrderNumberText, WorkOrderEditType.EDIT_TASK, viewModel.readOnly.value ?: false, viewModel.isTaskBlocked, viewModel.isEditable)
      } else {
        val remoteId = viewModel.workOrderNumberText
        if (remoteId != null) WOEditActivity.open(this, remoteId, WorkOrderEditType.EDIT_TASK)
      }
    } else if (fragmentId == TaskAction.TASK_CREATE.id && viewModel.currentWorkOrder != null) {
      val statusText = viewModel.selectedStatusText.value
      if (statusText != null) {
        WOEditActivity.createIntentForRemote(this, viewModel.currentWorkOrder, statusText, WorkOrderEditType.CREATE_TASK)
      }
    } else if (fragmentId == TaskAction.SELECT_PART.id) {
      val remoteId = viewModel.workOrder.value?.remoteId
      WOEditActivity.startSelectPart(this, remoteId, viewModel.partId)
    } else if (fragmentId == 35) {
      WOEditActivity.startEditPart(this, viewModel.workOrder.value!!.remoteId, viewModel.assetId)
    } else if (fragmentId == TaskAction.BUSINESS_DETAILS.id) {
      showFragmentContainer()
      displayFragment(BusinessFragment.newInstance(), true)
      fragmentShown = true
    } else if (fragmentId == 20) {
      showFragmentContainer()
      displayFragment(CustomFieldsFragment.newInstance(viewModel.tabStatesLive.value ?: false), false)
      fragmentShown = true
    } else if (fragmentId == 21) {
      showFragmentContainer()
      displayFragment(FilterFragment.newInstance(), false)
      fragmentShown = true
    } else if (fragmentId == 22) {
      showFragmentContainer()
      displayFragment(CustomFieldEditFragment.newInstance(), false)
      fragmentShown = true
    } else if (fragmentId == 23) {
      showFragmentContainer()
      displayFragment(MiscCostCustomFieldEditFragment.newInstance(), false)
      fragmentShown = true
    } else if (fragmentId == 24) {
      showFragmentContainer()
      displayFragment(ESignatureFragment.newInstance(), false)
      fragmentShown = true
    } else if (fragmentId == 25) {
      showFragmentContainer()
      displayFragment(FailureCodesFragment.newInstance(viewModel.tabStatesLive.value ?: false), false)
      fragmentShown = true
    } else if (fragmentId == 26) {
      showFragmentContainer()
      displayFragment(SelectFailureCodesFragment(), false)
      fragmentShown = true
    } else if (fragmentId == 28) {
      showFragmentContainer()
      val value = viewModel.selectedStatusText.value
      if (value != null) {
        // This branch and the next differ only in the Boolean passed to
        // MiscCostFragment.newInstance.
        displayFragment(MiscCostFragment.newInstance(value, false), false)
        fragmentShown = true
      }
    } else if (fragmentId == 29) {
      showFragmentContainer()
      val value = viewModel.selectedStatusText.value
      if (value != null) {
        displayFragment(MiscCostFragment.newInstance(value, true), false)
        fragmentShown = true
      }
    } else if (fragmentId == 30) {
      showFragmentContainer()
      displayFragment(MiscCostTypePickerFragment.newInstance(coreViewModel.getString(StringIds.MISC_COST_TYPE, baseContext)), false)
      fragmentShown = true
    } else if (fragmentId == 36) {
      showFragmentContainer()
      displayFragment(CostTrackingPickerFragment.newInstance(), false)
      fragmentShown = true
      homeNavigationBlocked = true
    }
  }

  /**
   * Show container for child fragments.
   */
  private fun showFragmentContainer() {
    viewPager?.visibility = View.GONE
    tabLayout?.visibility = View.GONE
    fragmentContainer?.visibility = View.VISIBLE
  }

  /**
   * Same steps as the fragment branches of openScreen, but the caller supplies the fragment.
   */
  override fun showFragment(fragmentId: Int, fragment: Fragment, skipBackStack: Boolean) {
    homeNavigationBlocked = false
    showFragmentContainer()
    displayFragment(fragment, skipBackStack)
    fragmentShown = true
  }

  private fun showContent() {
    viewPager?.visibility = View.VISIBLE
    tabLayout?.visibility = View.VISIBLE
    fragmentContainer?.visibility = View.GONE
  }

  /**
   * Defaults to showing the icon; the banner content is set on every call, even when the view is
   * being hidden.
   */
  private fun showReadOnlyIcon(isReadOnly: Boolean = true) {
    val view = findViewById<ComposeView>(ViewIds.READ_ONLY_ICON)
    ViewUtils.setVisible(
      view,
      isReadOnly,
    )
    view.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
    )
    view.setContent {
      MaterialTheme {
        ReadOnlyBanner(getString(StringIds.READ_ONLY_ICON_DESC))
      }
    }
  }

  /**
   * False before setupViewPager has found the pager, so back presses then go to the navigation
   * fragment if one is set.
   */
  private val isContentVisible: Boolean
    get() = viewPager != null && viewPager!!.visibility == View.VISIBLE

  override fun onBackPressed() {
    // With no fragment to hand off to, or the tabs in view, the activity handles back itself;
    // otherwise the current fragment is refreshed and told about the press.
    if (navigationFragment == null || isContentVisible) {
      if (viewModel.uiState.value.isCompletionNotesRequired) {
        // Authentication is requested when completion notes are required, and back handling still
        // continues below.
        viewModel.requestAuthentication()
      }
      if (supportFragmentManager.backStackEntryCount > 0) {
        supportFragmentManager.popBackStack()
      } else {
        // Opening the technician home before finishing means a screen reached from a notification
        // does not close onto nothing.
        if (notificationClicked) {
          IntentLauncher.openTechnicianHome(applicationContext)
        }
        super.onBackPressed()
      }
      return
    }
    updateCurrentFragment()
    navigationFragment?.onActivityBackPressed()
  }

  /**
   * A null current fragment clears the back target; a current fragment that is not a
   * BackPressListener leaves the previous target in place.
   */
  private fun updateCurrentFragment() {
    val fm = supportFragmentManager
    val current = FragmentUtils.currentFragment(fm)
    if (current == null) {
      navigationFragment = null
    } else if (current is BackPressListener) {
      navigationFragment = current
    }
  }

  private fun setupViewPager() {
    // The files-add site setting is read per person with a default of false; the adapter is
    // created only on the first call, and setupTabs runs on every call.
    val remoteId = intent.getStringExtra("remote_id") ?: ""
    val canAddFile = settingsStore?.getSiteBooleanSetting(
      "fiix_site_allowWorkOrderFileAdd_",
      personId,
      false,
    )
    if (pagerAdapter == null) {
      pagerAdapter = if (canAddFile != null) {
        WorkOrderTabsAdapter(supportFragmentManager, lifecycle, this, remoteId, canAddFile)
      } else {
        null
      }
      viewPager = findViewById(ViewIds.WO_PAGER)
      viewPager?.adapter = pagerAdapter
    }
    setupTabs()
  }

  /**
   * Restore saved tab position
   */
  private fun restoreTabPosition() {
    // The saved index must be below the adapter's count: saved 2 with 4 items jumps there without
    // animation, while saved 4 with 4 items is skipped.
    if (savedTabPosition == null) {
      return
    }

    val currentItem = savedTabPosition!!
    val adapter = viewPager?.adapter
    if (currentItem < (adapter?.itemCount ?: 0)) {
      viewPager?.setCurrentItem(currentItem, false)
    }
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a result whose request and result codes both equal 123 updates the asset; either extra
    // may be null and is passed on as is.
    if (requestCode == 123 && resultCode == 123) {
      val assetName = data?.getStringExtra("asset_name")
      viewModel.setAssetName(assetName)
      viewModel.setAssetId(data?.getStringExtra("asset_id"))
    }
  }

  override fun onDestroy() {
    // Drops the views, listener, mediator and adapter so nothing here keeps them after the
    // activity is destroyed.
    super.onDestroy()
    navigationFragment = null
    tabChangeListener = null
    tabMediator?.detach()
    tabMediator = null
    viewPager?.adapter = null
    pagerAdapter = null
    composeView = null
    viewPager = null
    tabLayout = null
    fragmentContainer = null
    toolbar = null
    dialog = null
  }

  fun showInvalidWorkOrderDialog() {
    // The invalid-work-order and retry dialogs share one field, so neither opens while the other
    // is showing. Confirming this one tracks the action and closes the activity.
    if (dialog == null || dialog?.isShowing != true) {
      dialog = DialogHelper.showInvalidWorkOrderConfirmation(this) { _, _ ->
        DialogHelper.trackAlertAction("alert_invalid_work_order_confirmation")
        finish()
      }
    }
  }

  fun showRetryDialog() {
    // Dismissing the retry alert tells the view model to stop showing content.
    if (dialog == null || dialog?.isShowing != true) {
      dialog = DialogHelper.showResourceAlertWithCallback(this, StringIds.RETRY,
        object : DialogHelper.OnAlertDismissedListener {
          override fun onDismissed() {
            viewModel.setShowContent(false)
          }
        })
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    // The toolbar home item acts as back unless a cost tracking picker blocked it, in which case
    // super handles it.
    if (!homeNavigationBlocked && id == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onMessage(woAssetId: String) {
    // Stores the asset id and then moves the pager to position 1.
    viewModel.setSelectedAssetId(woAssetId)
    viewPager?.setCurrentItem(1)
  }

  private fun trackWorkOrder(woEntity: FiixWorkorder) {
    // Marks this work order's remote id as seen under the "NewWorkOrder_" prefix.
    SeenItemStore.markSeen(this, "NewWorkOrder_", woEntity.remoteId)
  }

  companion object

}
