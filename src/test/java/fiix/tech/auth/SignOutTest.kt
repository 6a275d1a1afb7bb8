package fiix.tech.auth

import android.accounts.AccountManager
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import fiix.tech.TechActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The signed-in technician sent back to sign-in from the home screen: when the server no longer
 * takes the session's token, and when the company's settings change so that the app must log out.
 * Either way the account goes from the device and the authenticator asks for a new one.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutTest : ServerRig() {

    private val accounts get() = AccountManager.get(SyncRig.app).getAccountsByType(AccountSessionManager.ACCOUNT_TYPE)

    /** The home screen's alert, confirmed; then the sign-in it starts once the account is gone. */
    private fun confirmAndSignInAgain(home: TechActivity): Intent {
        var dialog: Dialog? = null
        SyncRig.waitFor { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var started: Intent? = null
        SyncRig.waitFor {
            started = generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == AuthenticatorActivity::class.java.name }
            started != null
        }
        return started!!
    }

    @Test
    fun anExpiredSessionEndsAfterTheAlertAndAsksForSignIn() {
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        server.expireTokens()

        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)

        val signIn = confirmAndSignInAgain(home)
        assertTrue(signIn.getBooleanExtra("is_adding_new_account", false))
        assertEquals(0, accounts.size)
    }

    @Test
    fun aChangedInspectionSettingLogsTheUserOut() {
        server.setValueJson("settings", """{"updated":1,"inspectionTaskNAOptionEnabled":false}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        server.setValueJson("settings", """{"updated":2,"inspectionTaskNAOptionEnabled":true}""")

        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)

        confirmAndSignInAgain(home)
        assertEquals(0, accounts.size)
        // One alert asked for it: none is left on the home screen.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // The server is told too, without the app waiting for it.
        SyncRig.waitFor { server.requests.any { it.matches(Regex("POST /v\\d+/logout")) } }
    }
}
