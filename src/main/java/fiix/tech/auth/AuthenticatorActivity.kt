/*
 * Hosts the login screens, swapping fragments into one container and tracking them on the back
 * stack. It watches AuthViewModel for the tenant and for errors, and shows each non-null error as
 * a dialog chosen by its type. When a login fragment hands over an intent and profile, it sets up
 * the Android account through AccountSessionManager. Once the account is valid, it sets the
 * activity result, starts the first sync and records analytics. The activity stays registered on
 * EventBus from onStart until onDestroy. It closes only when a PreSyncCompleteEvent arrives, then
 * posts a sticky AuthFinishedEvent and may start the main activity.
 */
package fiix.tech.auth

import access.AccessControl
import app.analytics.AnalyticsTracker
import app.analytics.PropertySet
import android.accounts.Account
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthFlowCallback
import app.auth.AuthScreen
import app.auth.BaseActivity
import app.auth.TraditionalLoginFragment
import app.auth.WelcomeFragment
import app.ui.util.DialogHelper
import tracking.AnalyticsScreen
import tracking.UserTracker
import fiix.featureflag.core.FeatureFlag
import fiix.tech.TechActivity
import fiix.navigation.FragmentNavigator
import fiix.navigation.ToolbarController
import fiix.storage.model.Tenant
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.util.SimpleError
import org.greenrobot.eventbus.ThreadMode
import sync.events.SyncStatusEvent
import sync.events.AuthFinishedEvent
import sync.events.PreSyncCompleteEvent
import session.SessionKeeper
import profile.UserProfile
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.R

/**
 * Hosts the login screens and sets up the Android account after a successful login.
 */
class AuthenticatorActivity : BaseActivity(), AnalyticsScreen,
        FragmentNavigator, ToolbarController, AuthFlowCallback {
    /**
     * Kept in a field so the same observer instance can be removed in onDestroy.
     */
    private val errorObserver = Observer<SimpleError?> { error -> handleError(error) }
    private var toolbar: Toolbar? = null
    /**
     * Updated from the view model's tenant stream. The guest request screen opens only while this
     * is non-null.
     */
    private var tenant: Tenant? = null
    private lateinit var authModel: AuthViewModel
    /**
     * Created in onCreate. `showError` dereferences it with `!!`, so that call must not come
     * before onCreate.
     */
    private var userPresenter: SessionKeeper? = null

    override fun setTitle(newTitle: String) {}

    override fun setTransitionAnimations(toolbarColor: Int, iconColor: Int) {
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, toolbarColor))
        // SRC_IN tints the navigation icon with the given color while keeping the icon's shape.
        toolbar?.navigationIcon?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(this, iconColor),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * The welcome screen replaces the content without a back-stack entry. Every other screen is
     * added to the back stack, so back or up returns to the previous one. Both domain screens use
     * SignInFragment, which receives the screen id. An id that matches no case opens nothing.
     */
    override fun openScreen(fragmentId: Int, bundle: Bundle?) {
        when {
            fragmentId == AuthScreen.WELCOME.id -> {
                showFragment(WelcomeFragment(), true)
            }
            fragmentId == AuthScreen.DOMAIN_LOGIN.id || fragmentId == AuthScreen.DOMAIN_WORK_REQUEST.id -> {
                showFragment(SignInFragment.newInstance(fragmentId), false)
            }
            fragmentId == AuthScreen.TRADITIONAL_LOGIN.id -> {
                showFragment(TraditionalLoginFragment(), false)
            }
            fragmentId == AuthScreen.GUEST_REQUEST.id -> {
                tenant?.let {
                    val url = it.settings.guestRequestsUrl
                    showFragment(
                        WebViewFragment.newInstance(
                            url
                        ), false
                    )
                }
            }
        }
    }

    /**
     * The fragment id is ignored; only the fragment and the back-stack flag are used.
     */
    override fun showFragment(fragmentId: Int, fragment: Fragment, skipBackStack: Boolean) {
        showFragment(fragment, skipBackStack)
    }

    override fun launchIntent(intent: Intent, profile: UserProfile) {
        startAccountLogin(intent, profile)
    }

    override fun getFiixAnalyticsLabel(): String = "Login"

    override fun showError(user: String) {
        userPresenter!!.setUser(user)
    }

    override fun onBackPressed() {
        // On the welcome screen, pressing back reports a cancelled result and finishes every
        // activity in this task's affinity.
        if (supportFragmentManager.findFragmentById(R.id.fragment_content) is WelcomeFragment) {
            setResult(RESULT_CANCELED)
            finishAffinity()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        setupToolbar()

        // Display the initial fragment
        showFragment(WelcomeFragment(), true)
        AnalyticsTracker.setCurrentScreen(this, this)
        userPresenter = SessionKeeper(this)
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        authModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        authModel.getTenantData().observe(this) { tenant = it }
        authModel.getErrorData().observe(this, errorObserver)
        // FLAG_SECURE blocks screenshots and screen recording of the login screens.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onDestroy() {
        // Pairs with the registration in onStart. Because it is undone only here, a
        // PreSyncCompleteEvent still reaches the activity while it is stopped.
        EventBus.getDefault().unregister(this)
        authModel.getErrorData().removeObserver(errorObserver)
        toolbar = null
        super.onDestroy()
    }

    /**
     * Finishes the login once the pre-sync has completed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPreSyncComplete(event: PreSyncCompleteEvent?) {
        finishWithSuccess()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering a second time when onStart runs again after the activity
        // has been stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        supportFragmentManager.popBackStack()
        return true
    }

    private fun handleError(error: SimpleError?) {
        if (error == null) {
            return
        }

        // Each known type maps to its own dialog. AUTH_SSO deliberately shows nothing.
        when (error.type) {
            SimpleError.AUTH_TENANT -> DialogHelper.showMessageFromResource(
                    this,
                    R.string.error_auth0_login_credentials)
            SimpleError.AUTH_USER -> DialogHelper.showErrorMessageResource(this, R.string.error_auth0_login_message)
            SimpleError.AUTH_USER_FORBIDDEN -> DialogHelper.showErrorMessageResource(this, R.string.error_email_format_message)
            SimpleError.NETWORK_CONNECTION -> DialogHelper.showNetworkDownAlert(this)
            SimpleError.SERVER -> DialogHelper.showMessageFromResource(this, R.string.error_timeout)
            SimpleError.AUTH_SSO -> {
            }
            else -> {
                // Create a useful error message and pass it to the user
                val errorMessage = getString(R.string.error_auth0_login_int, error.type)
                DialogHelper.showMessage(this, errorMessage)
            }
        }
    }

    /**
     * Sets up the Android account for the profile and completes the login once the account exists.
     */
    private fun startAccountLogin(intent: Intent, profile: UserProfile) {
        val accountManager = AccountSessionManager(applicationContext)
        // The order matters: old tokens are invalidated first, then the account is loaded from the
        // login intent, and the activity's own launch intent is read for the new-account extra,
        // all before `ensureAccount` runs.
        accountManager.invalidateAllTokens()
        accountManager.loadAccountFromIntent(intent)
        accountManager.readAddingNewAccountExtra(getIntent())
        accountManager
                .ensureAccount(object : AccountSessionManager.AccountValidator {
                    override fun onResult(valid: Boolean, account: Account?, event: AccountSessionManager.AccountEvent) {
                        // An invalid result does nothing, so the activity stays on its current
                        // screen with no result set.
                        if (valid) {
                            profile.let { accountManager.applyProfile(profile) }
                            // Assumes the login intent carries extras; `!!` throws if it has none.
                            setResultBundle(intent.extras!!)
                            setResult(RESULT_OK, intent)
                            completeLogin(accountManager, profile)
                        }
                    }
                })
    }

    /**
     * Posts the auth finished event (sticky, for the home screen this activity covers) and closes
     * this activity. Opened from the launcher, nothing waits for the result, so the home screen
     * opens in its place.
     */
    private fun finishWithSuccess() {
        val eventBus = EventBus.getDefault()
        eventBus.postSticky(AuthFinishedEvent())
        if (isTaskRoot && callingActivity == null) {
            startActivity(Intent(this, TechActivity::class.java))
        }
        finish()
    }

    private fun showFragment(newFragment: Fragment, skipBackstack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_content, newFragment) // Put the fragment in the view with fragment_content id
        if (!skipBackstack) {
            transaction.addToBackStack(null) // Add current fragment to back stack
        }
        transaction.commit()
    }

    /**
     * Starts the first sync and tracks the login once the account exists.
     */
    private fun completeLogin(accountManager: AccountSessionManager, profile: UserProfile) {
        // Validate the account was created.
        val account = accountManager.getAccount()
        // If no account was created, no sync is started and nothing is tracked.
        if (account != null) {
            EventBus.getDefault().post(SyncStatusEvent(SyncStatusEvent.SyncStatus.START))
            Sync2.syncNow(applicationContext, SyncFactory.Request.FIRST_TIME)
            AnalyticsTracker.identifyUser(this, profile)
            val properties = PropertySet()
            // The app version label reported to analytics depends on whether the V6Tenant feature
            // flag is enabled.
            val version = getString(if (AccessControl.isEnabled(FeatureFlag.V6Tenant))
                R.string.v6_android_app else R.string.android_app)
            val property = PropertySet.Properties(R.string.app_version, version)
            properties.properties = listOf(property)
            // The property set is turned into a labeled map and sent as the login-submitted event,
            // after which the user is identified for tracking.
            val propMap = properties.toLabeledMap(this)
            AnalyticsTracker.trackEvent(this, getString(R.string.login_submitted), propMap)
            UserTracker.identify(profile)
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Shows the up arrow. Pressing it pops the back stack through onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setActionBarVisible(isVisible: Boolean) {
        if (isVisible) supportActionBar?.show() else supportActionBar?.hide()
    }

    /**
     * Nav-bar visibility requests from fragments are mapped to showing or hiding the support
     * action bar.
     */
    override fun setNavBarVisible(isVisible: Boolean) {
        setActionBarVisible(isVisible)
    }

    companion object
}
