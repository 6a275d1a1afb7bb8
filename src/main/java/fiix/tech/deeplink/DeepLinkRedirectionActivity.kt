package fiix.tech.deeplink

import viewmodel.AssetViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.AnalyticsTracker
import app.di.TechComponents
import app.serialization.getCurrentTenant
import app.ui.getHostSubdomain
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.auth.AuthenticatedActivity
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.core.FiixBaseApplication
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import org.greenrobot.eventbus.EventBus
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef
import logging.Logger
import java.util.HashMap
import javax.inject.Inject

/**
 * Entry point for deep links that point to an asset.
 *
 * Redirects to the asset within the Fiix app once the user is logged in.
 */
class DeepLinkRedirectionActivity : AuthenticatedActivity() {
    companion object

    /**
     * ViewModel for handling asset-related operations from deep links
     */
    @Inject
    lateinit var deepLinkViewModel: AssetViewModel

    // Current asset ID from the deep link
    private var assetId: String? = ""

    // Set while the account service's sign-in covers this screen.
    private var signingIn = false

    override fun onResume() {
        super.onResume()
        // Signed in there, the linked asset is looked up and the home screen opens on it. The sign-in
        // screen closes before the first sync's pull has stored the assets: the lookup waits for its end.
        if (signingIn && getPrincipal() != null) {
            signingIn = false
            val firstSync = Sync2.getSyncStatusByWorkName(this, SyncFactory.Request.FIRST_TIME.name)
            firstSync.observe(this) { work ->
                if (Sync2.isSyncCompleted(work)) {
                    firstSync.removeObservers(this)
                    openLinkedAsset()
                }
            }
        }
    }

    /**
     * Injects dependencies using Dagger
     */
    private fun injectDependencies() {
        val app = this.application as FiixBaseApplication
        TechComponents.builder()
            .setAppComponent(app.appComponent)
            .build()
            .injectDeepLinkRedirectionActivity(this)
    }

    /**
     * Reports deep link errors to analytics
     */
    private fun reportFailure(error: String) {
        val props = HashMap<String, String>()
        props[getString(R.string.fiix_analytics_label)] = getString(R.string.fiix_analytics_value_qrcode)
        props[getString(R.string.fiix_analytics_deep_link_error)] = error
        AnalyticsTracker.instance.trackEvent(this, getString(R.string.fiix_analytics_screen_load), props)

    }


    /**
     * Returns the analytics label for this screen
     */
    override fun getFiixAnalyticsLabel(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectDependencies()

        val uri = intent.data

        // Do not allow auth link to check
        if (uri?.getQueryParameter("act") != null) {
            finish()
            return
        }


        val user = this.getPrincipal()
        // Without a signed-in principal the asset lookup waits for the account service's sign-in
        // (onResume); after this screen's own sign-in the task is cleared and TechActivity opens.
        if (user == null) {
            reportFailure(getString(R.string.fiix_analytics_error_not_logged_in))

            /**
             * Handles auth activity result
             */
            val onAuthResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        this.finishAffinity()
                        startActivity(
                            Intent(
                                this,
                                TechActivity::class.java
                            )
                        )
                    }
                }
            // Without the account's token, AuthenticatedActivity has asked the account service for
            // sign-in already; back from it, onResume goes on.
            signingIn = authHelper?.getAuthToken(authHelper?.getAccount()) == null
            if (!signingIn) onAuthResult.launch(Intent(this, AuthenticatorActivity::class.java))
            return
        }
        openLinkedAsset()
    }

    /** Looks up the linked asset, which the home screen then opens. */
    private fun openLinkedAsset() {
        // The observer is registered before loadAsset is called, so the result is never missed.
        // Each emission posts a sticky event and then closes this screen.
        deepLinkViewModel.asset
            .observe(this) { asset ->
                if (asset == null || asset.siteId.isNullOrEmpty()) {
                    Logger.logger.debug("[scan] Asset not found. Is null: ${asset == null}")
                    // Sticky events stay on the bus until consumed, so TechActivity still receives
                    // them if it subscribes after this screen has finished.
                    EventBus.getDefault().postSticky(AssetNotFoundEvent())
                } else {
                    EventBus.getDefault().postSticky(AssetRemoteRef(assetRemoteId = asset.remoteId, remoteId = asset.siteId))
                }

                // TechActivity is started only when this screen is the task root; otherwise the
                // activity already beneath it receives the sticky event.
                if (isTaskRoot) {
                    startActivity(Intent(this, TechActivity::class.java))
                }

                finish()
            }

        val data = intent.data
        if (data == null) {
            return
        } else {
            val tenantId = data.getHostSubdomain()
            val currentTenant = getCurrentTenant(this)?.tenantId

            var accountMisMatch = false

            // A null tenant on either side counts as a mismatch unless both are null. The mismatch
            // is reported and the asset lookup below is skipped.
            if (tenantId != currentTenant) {
                accountMisMatch = true
            }

            if (accountMisMatch) {
                reportFailure(getString(R.string.fiix_analytics_error_not_logged_in))
                EventBus.getDefault().postSticky(AssetNotFoundEvent())
                if (isTaskRoot) {
                    startActivity(Intent(this, TechActivity::class.java))
                }
                finish()
                return
            }
        }

        assetId = data.getQueryParameter("a")
        // Without an "a" parameter nothing is posted; the task is cleared and TechActivity opens
        // with no asset.
        if (assetId != null) {
            deepLinkViewModel.loadAsset(assetId!!)
        } else {
            reportFailure(getString(R.string.fiix_analytics_error_not_logged_in))
            this.finishAffinity()
            startActivity(Intent(this, TechActivity::class.java))
        }
    }
}
