/*
 * Base activity that gives its subclasses two behaviours: an optional flexible in-app update
 * through Play Core, and relaying an account authenticator result back to AccountManager. onCreate
 * starts the update check and picks up the AccountAuthenticatorResponse from the launching intent.
 * Subclasses store their outcome with setResultBundle, and finish() delivers that bundle or a
 * cancel error. The install state listener is registered on the update manager in checkForUpdate
 * and removed again in onDestroy.
 */
package app.auth

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import logging.Logger
import resources.R

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Taken from the launching intent; it is non-null only while a result is still owed to the
     * AccountManager caller.
     */
    private var accountAuthenticatorResponse: AccountAuthenticatorResponse? = null
    /**
     * Filled by subclasses; if it is still null at finish, the caller receives a cancel error
     * instead.
     */
    private var resultBundle: Bundle? = null

    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Once set, later update checks in this activity instance no longer open the update flow;
     * onDestroy resets it.
     */
    private var updateFailed = false

    /**
     * Registered at construction because the Activity Result API requires launchers to be
     * registered before the activity is started.
     */
    private val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        onUpdateResult(result)
    }

    private val installStateListener: InstallStateUpdatedListener? = InstallStateUpdatedListener { state ->
        onInstallStateChanged(
            state
        )
    }

    private fun onUpdateResult(result: ActivityResult) {
        // Any result code other than RESULT_OK is treated as a failed flow.
        if (result.resultCode != Activity.RESULT_OK) {
            updateFailed = true
            Logger.logger.tag("wel").log(
                "Update flow failed! Result code: %s",
                result.resultCode
            )
        }
    }

    /**
     * Creates a new manager on every call and registers the listener before querying, so install
     * progress of a flow started here reaches onInstallStateChanged.
     */
    private fun checkForUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        installStateListener?.let { appUpdateManager?.registerListener(it) }
        appUpdateManager
            ?.appUpdateInfo
            ?.addOnSuccessListener {
                // The update flow opens only when an update is available, the flexible type is
                // allowed, and no earlier flow in this activity has failed.
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && it.isUpdateTypeAllowed(
                        AppUpdateType.FLEXIBLE
                    )
                    && updateFailed.not()
                ) {
                    // The update info arrives asynchronously, so the activity may already be
                    // destroyed; in that case nothing is launched.
                    if (this.isDestroyed.not()
                        && updateLauncher != null
                        && appUpdateManager != null
                    ) {
                        appUpdateManager?.startUpdateFlowForResult(
                            it,
                            updateLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                                .build()
                        )
                    }
                }
            }
    }

    private fun onInstallStateChanged(state: InstallState) {
        // Only install status 11 shows the restart prompt; every other status is ignored.
        if (state.installStatus() == 11) showRestartSnackbar()
    }

    private fun showRestartSnackbar() {
        // Anchored on the content root and shown with LENGTH_INDEFINITE, so it stays until the
        // user acts on it.
        val view = findViewById<View>(android.R.id.content)!!
        val snackbar = Snackbar.make(
            view, getString(R.string.auc_update_downloaded), Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            getString(R.string.auc_update_restart)
        ) { e -> onRestartClicked(e) }
        snackbar.setActionTextColor(resources.getColor(android.R.color.darker_gray, null))
        snackbar.show()
    }

    private fun onRestartClicked(view: View) {
        appUpdateManager?.completeUpdate()
    }

    fun setResultBundle(result: Bundle) {
        resultBundle = result
    }

    /**
     * Answers the authenticator caller exactly once before the activity closes: with the stored
     * bundle if there is one, otherwise with ERROR_CODE_CANCELED.
     */
    override fun finish() {
        accountAuthenticatorResponse?.let {
            resultBundle?.run {
                it.onResult(this)
            } ?: errorCancel(it)
            // Cleared so that a repeated finish() call does not report to the caller a second
            // time.
            accountAuthenticatorResponse = null
        }
        super.finish()
    }

    private fun errorCancel(it: AccountAuthenticatorResponse) {
        it.onError(
            AccountManager.ERROR_CODE_CANCELED, "canceled"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkForUpdate()
        accountAuthenticatorResponse =
            intent?.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
        // Tells AccountManager that this activity is handling the request, so the caller keeps
        // waiting for the result.
        accountAuthenticatorResponse?.onRequestContinued()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager reference is cleared only inside the listener branch, after that listener
        // has been unregistered.
        appUpdateManager?.run {
            installStateListener?.run {
                unregisterListener(this@run)
                appUpdateManager = null
            }
        }
        updateLauncher?.unregister()
        updateFailed = false
    }

}
