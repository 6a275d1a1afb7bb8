package fiix.tech.auth

import app.analytics.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.squareup.picasso.Picasso
import app.ui.util.DialogHelper
import sync.events.AuthExpiredEvent
import sync.events.AuthFailedEvent
import events.ConnectionChangedEvent
import sync.events.TokenExpiredEvent
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.config.FiixRemoteConfig
import fiix.tech.config.FiixRemoteConfigCallback
import fiix.tech.core.BaseActivity
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import profile.UserProfile
import reporting.AnalyticsScreenHelper
import resources.AuthStrings

/**
 * Base activity that listens to authentication events, handles requests for authentication
 * and checks for in-app updates.
 */
abstract class AuthenticatedActivity : BaseActivity(), FiixRemoteConfigCallback {
    private var issuedPrincipal: UserProfile? = null
    protected var authHelper: AccountSessionManager? = null
    protected var storageInteractor: TenantSettingsStore? = null
    private var isDialogShown = false
    private var appUpdateManager: AppUpdateManager? = null
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    private var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) {
            // Kept in the companion object, so a refusal applies to every later
            // AuthenticatedActivity in the process, and checkForAppUpdate() never offers the
            // flexible update again until the process restarts.
            resultCanceled = true
        }
    }

    /**
     * Cancels Picasso requests carrying the default tag.
     */
    private fun cancelPicassoRequests() {
        // Only requests tagged with this exact string are cancelled; requests carrying any other
        // tag keep running.
        Picasso.get().cancelTag("picasso_request_creator_default_tag")
    }

    /**
     * Cancels all sync requests.
     */
    private fun cancelSync() {
        Sync2.cancelAll(applicationContext)
    }

    /**
     * Check in-app updates.
     */
    private fun checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Registers the listener created in onCreate, so a finished download surfaces as the
        // restart snackbar; if onCreate has not assigned it yet, nothing is registered.
        installStateUpdatedListener?.let { appUpdateManager?.registerListener(it) }
        // Requests the update info.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                && !resultCanceled  // Exclude when the user did not accept the update flow.
            ) {
                // The update info arrives asynchronously and may land after the activity is gone;
                // starting the flow then would use a destroyed activity.
                if (isDestroyed) return@addOnSuccessListener
                // Request the update.
                activityResultLauncher?.let {
                    // The outcome comes back through activityResultLauncher, which sets
                    // resultCanceled on any result other than RESULT_OK.
                    appUpdateManager?.startUpdateFlowForResult(
                        // The info returned by 'getAppUpdateInfo()'.
                        appUpdateInfo,
                        // The launcher receiving the result of the update flow.
                        it,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                    )
                }
            }
        }
    }

    private fun requestAuthentication() {
        Logger.debug("onRequestAuthentication")
        // Authentication is only requested when a session manager exists and it holds no token for
        // its account; an existing token skips the login flow.
        if (authHelper != null && authHelper!!.getAuthToken(authHelper!!.getAccount()) == null) {
            AuthManager.authenticate(this, object : AuthManager.AuthCallback {
                override fun onError(message: String?, cause: java.lang.Exception?) {
                    Logger.error(cause, "Error logging in for %s", message)
                }

                override fun onSuccess(message: String?) {
                    Logger.debug(">>>>> ================================================")
                    // getPrincipal() caches its first non-null result, so the cached profile is
                    // cleared first and the one for this login is fetched.
                    issuedPrincipal = null
                    val principal = getPrincipal()
                    if (principal != null) {
                        AnalyticsTracker.identifyUser(this@AuthenticatedActivity, principal)
                        AnalyticsScreenHelper.setUser(principal)
                        Logger.debug(">>>>> Authorized principal:")
                        Logger.debug(">>>>>\tremote_id: %s", principal.getRemoteId())
                        Logger.debug(">>>>>\tdisplay_name: %s", principal.getDisplayName())
                        Logger.debug(">>>>>\tavatar_url: %s", principal.getAvatarUrl())
                        Logger.debug(">>>>>\tusername: %s", principal.getUsername())
                        Logger.debug(">>>>>\ttenant_id: %s", principal.getTenantId())
                        Logger.debug(">>>>>\ttenant_core_id: %s", principal.getTenantCoreId())
                        Logger.debug(
                            ">>>>>\tuser_id: %s",
                            principal.getUsername() + "@" + principal.getTenantId()
                        )
                    } else {
                        Logger.debug(">>>>> No principal found.")
                    }
                    Logger.debug(">>>>> ================================================")
                }
            })
        }
    }

    /**
     * Displays the snack bar which prompts the end user to install the new version of app
     * (The app was downloaded in background).
     */
    private fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            findViewById<View>(android.R.id.content)!!,
            getString(AuthStrings.updateDownloaded),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(AuthStrings.restart)) {  // Triggers the completion of the update of the app for InstallStatus.DOWNLOADED.
            // Only reached from the snackbar shown for InstallStatus.DOWNLOADED, after
            // checkForAppUpdate() has assigned the manager; once onDestroy clears it, this would
            // throw.
            appUpdateManager!!.completeUpdate()
        }
        snackbar.setActionTextColor(resources.getColor(android.R.color.darker_gray, null))
        snackbar.show()
    }

    fun getPrincipal(): UserProfile? {
        // Lazily loaded and cached; a null result is not cached, so later calls retry the lookup.
        if (issuedPrincipal == null) issuedPrincipal = AuthManager.getUserProfile(this)
        return issuedPrincipal
    }

    /**
     * Cancels ongoing work and shows an alert, then requests authentication again once it is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onAuthenticationFailedEvent(event: AuthFailedEvent?) {
        Logger.debug("onAuthenticationFailedEvent")
        // Sync and image loading are stopped before the alert so no further requests run with the
        // failed credentials while it is shown.
        cancelSync()
        cancelPicassoRequests()
        DialogHelper.showResourceAlert(this,
            AuthStrings.sessionExpired,
            object : DialogHelper.OnAlertDismissedListener {
                override fun onDismissed() {
                    requestAuthentication()
                }
            })
    }

    /**
     * <p>Triggered when the user's session has been expired. This is an indicator of termination, and assumes the
     * current session is <b>no longer usable</b>.</p>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthenticationInvalidatedEvent(event: TokenExpiredEvent) {
        Logger.debug("onAuthenticationInvalidatedEvent")
        cancelSync()
        cancelPicassoRequests()
        // Guards against stacking alerts when several TokenExpiredEvents arrive; the flag is reset
        // only from the dialog's button callback.
        if (!isDialogShown) {
            // Stores whatever showAlertIsShowing returns, so the guard holds only if that call
            // reports the dialog as visible.
            isDialogShown =
                DialogHelper.showAlertIsShowing(this, AuthStrings.sessionExpired) { dialog: DialogInterface?, which: Int ->
                    AuthManager.watchAccountRemoval(this@AuthenticatedActivity)
                    isDialogShown = false
                }
        }
    }

    /**
     * Cancels ongoing work and relaunches authentication, optionally after showing the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthenticationRequired(event: AuthExpiredEvent) {
        Logger.debug("onAuthenticationRequired: Requesting authentication")
        cancelSync()
        cancelPicassoRequests()
        // With showDialog set, logout waits until the alert is dismissed; otherwise it happens at
        // once.
        if (event.showDialog) DialogHelper.showResourceAlert(this,
            event.messageResId,
            object : DialogHelper.OnAlertDismissedListener {
                override fun onDismissed() {
                    AuthManager.logoutAndRelaunch(this@AuthenticatedActivity)
                }
            }) else AuthManager.logoutAndRelaunch(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionChangedEvent(event: ConnectionChangedEvent) {
        Logger.debug("onConnectionChangedEvent")
        // Reconnecting starts a manual sync right away; losing the connection does nothing here.
        if (event.isConnected) Sync2.syncNow(applicationContext, SyncFactory.Request.MANUAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the update check, since checkForAppUpdate() registers this listener with
        // the manager.
        installStateUpdatedListener = InstallStateUpdatedListener { state: InstallState ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                showUpdateSnackbar()
            }
        }
        authHelper = AccountSessionManager(this)
        // Only check for updates when an account exists.
        if (authHelper != null && authHelper!!.hasAccount()) {
            checkForAppUpdate()
        }
        storageInteractor = TenantSettingsStore(this)
        // Runs after authHelper is set; otherwise requestAuthentication() would see null and skip.
        requestAuthentication()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing these lets the manager, listener and launcher be collected with the activity;
        // showUpdateSnackbar's restart action relies on the manager still being set.
        installStateUpdatedListener?.let { appUpdateManager?.unregisterListener(it) }
        appUpdateManager = null
        installStateUpdatedListener = null
        activityResultLauncher = null
    }

    override fun onPause() {
        // Unregistered while paused, so auth and connectivity events posted in the background are
        // not delivered to this activity.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onRemoteConfigFetched(remoteConfig: FiixRemoteConfig) {
        Logger.debug("Remote config was updated...")
    }

    override fun onResume() {
        super.onResume()
        val eventBus = EventBus.getDefault()
        // The isRegistered check keeps a repeated resume from registering twice, which EventBus
        // rejects.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        Logger.debug("Checking realtime authorization...")
    }

    companion object {
        /**
         * Indicates whether the user did not accept the app update flow.
         */
        private var resultCanceled = false
    }

    /** The tenant's settings, read by the screens this activity hosts; set in onCreate. */
    protected val settingsStore: TenantSettingsStore?
        get() = storageInteractor
}
