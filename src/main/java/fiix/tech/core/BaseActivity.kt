package fiix.tech.core

import app.util.StringUtils
import sync.events.AuthFailedEvent
import sync.events.PreSyncCompleteEvent
import sync.events.RemoteRef
import sync.events.SiteRequestedEvent
import sync.events.SyncCompletedEvent
import sync.events.SyncStateEvent
import app.ui.addFragment
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import tracking.AnalyticsScreen
import fiix.navigation.ToolbarController
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.auth.AuthManager
import fiix.tech.core.permissions.PermissionsActivity
import fiix.tech.network.receiver.NetworkTickleReceiver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Logger

/**
 * BaseActivity is an android [AppCompatActivity] that has a basic implementation and interface.
 */
abstract class BaseActivity : PermissionsActivity(), AnalyticsScreen, ToolbarController {

    @LayoutRes private var layoutId: Int = 0

    @JvmField
    protected var bottomNavigation: BottomNavigationView? = null

    @JvmField
    protected var appBar: AppBarLayout? = null

    // Setup Network Listener for connectivity changes
    private lateinit var networkReceiver : BroadcastReceiver

    // Keep track of black sheep ... err site changes
    private var siteRemoteId : String = ""

    //region Navigation

    /** Attempt to initiate a logout */
    protected open fun showLogoutDialog() {
        val store = TenantSettingsStore(this@BaseActivity)
        // Only a true setting shows the dialog; false or unset does nothing. The dialog cannot be
        // cancelled and its one button logs out.
        when (store.getBooleanSetting("fiix_prefs_logout")) {
            true -> {
                AlertDialog.Builder(this@BaseActivity)
                    .setMessage(AppStrings.logoutMessage)
                    .setPositiveButton(AppStrings.logoutConfirm) { _, _ ->
                        AuthManager.logout(this@BaseActivity)
                    }.setCancelable(false).show()
            }
            else -> {

            }
        }
    }

    private fun initBottomNavigation() {
        // If the layout has no such view this stays null and no listener is set.
        bottomNavigation = findViewById(ResIdsMain.bottomNavigation)
        bottomNavigation?.setOnItemSelectedListener { item ->
            onNavigationItemSelected(item)
        }
    }

    protected fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        // layoutId stays 0 in this class, so the container id comes from a subclass override of
        // getLayoutId().
        addFragment(supportFragmentManager, getLayoutId(), fragment, addToBackStack)
    }

    /** Define our required implementations */
    @LayoutRes protected open fun getLayoutId() : Int = layoutId

    protected open fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return true
    }

    override fun setTitle(newTitle: String) {
        supportActionBar?.title = newTitle
    }

    override fun setTransitionAnimations(enterAnim: Int, exitAnim: Int) {
    }

    override fun setNavBarVisible(visible: Boolean) {
        when(visible) {
            true -> supportActionBar?.show()
            else -> supportActionBar?.hide()
        }
    }

    /** Every action view can have a custom interpretation of SiteChanges */
    protected open fun onSiteChanged() {
    }

    /** Allows an implementer to interpret sync's however they see fit */
    protected open fun onSyncRequired() {
    }
    //endregion

    companion object {

    }

    //region Property Validators: Handles loading and creation of common values useful to all views
    // Get the selected site id
    fun getSiteRemoteId() : String {
        // An empty id means not yet loaded; onResume and site change events refresh it.
        if (StringUtils.isEmpty(siteRemoteId))
            siteRemoteId = AppState.SiteSelection2.getSelectedSiteRemoteId(this)

        return siteRemoteId
    }
    //endregion

    //region EventListeners: Handles event notifications
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSiteChangedEvent(event: RemoteRef) {
        // The cached id is updated before the hook, so onSiteChanged reads the new site through
        // getSiteRemoteId.
        siteRemoteId = event.remoteId
        onSiteChanged()
    }

    // Site requests always fail here
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSiteRequestedEvent(event: SiteRequestedEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAuthenticationFailedEvent(authEvent: AuthFailedEvent?) {
        if(AppState.FeatureFlags.debugLogging) Logger.logger.log("Base Activity: Authentication failed...")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncCompletedEvent(syncEvent: SyncCompletedEvent?) {
        // check logout once sync has completed
        showLogoutDialog()
    }

    // invalidating our options menu allows our activities to display current sync state
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncStateEvent(syncEvent: SyncStateEvent?) {
        invalidateOptionsMenu()
    }
    //endregion

    //region Activity Lifecycle Handlers
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Define our network change handler
        networkReceiver = NetworkTickleReceiver()

        initBottomNavigation()
    }

    override fun onPause() {
        // Pairs with registration in onResume, so events and connectivity broadcasts reach only a
        // resumed activity; unregisterReceiver throws for a receiver that is not registered.
        EventBus.getDefault().unregister(this)
        unregisterReceiver(networkReceiver)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // possible site change has occurred, check...
        siteRemoteId = AppState.SiteSelection2.getSelectedSiteRemoteId(this)


        // register for connectivity changes
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // a pending pre-sync event requests a sync and is then consumed
        EventBus.getDefault().getStickyEvent(PreSyncCompleteEvent::class.java)?.let {
            onSyncRequired()
            EventBus.getDefault().removeStickyEvent(it)
        }
    }
    //endregion

    //region Screens' host: the container, the app bar and the site
    /** The id of the view that holds the activity's screens; an activity with one overrides it. */
    open val contentViewId: Int
        get() = getLayoutId()

    /**
     * The activity's app bar, once its layout has been set. An extension on the activity itself,
     * so an activity that keeps its own private appBarLayout still may.
     */
    protected var BaseActivity.appBarLayout: AppBarLayout?
        get() = appBar
        set(value) {
            appBar = value
        }

    /** The id of the current site, as [getSiteRemoteId] gives it. */
    val siteId: String
        get() = getSiteRemoteId()

    /** The current site's id under the name the screens' site checks use for it. */
    val personId: String
        get() = getSiteRemoteId()

    /**
     * Replaces the screen in [contentViewId] with [fragment], tagged with its class's simple name;
     * unless [skipBackStack], Back returns to the screen before (the entry has the same name).
     */
    protected fun replaceFragment(fragment: Fragment, skipBackStack: Boolean) {
        val name = fragment::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction().replace(contentViewId, fragment, name)
        if (!skipBackStack) transaction.addToBackStack(name)
        transaction.commit()
    }

    /** Shows [fragment] as the activity's screen, as [replaceFragment] does. */
    protected fun displayFragment(fragment: Fragment, skipBackStack: Boolean) {
        replaceFragment(fragment, skipBackStack)
    }
    //endregion
}
