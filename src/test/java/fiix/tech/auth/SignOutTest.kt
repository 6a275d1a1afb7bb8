package fiix.tech.auth

import android.accounts.AccountManager
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The signed-in technician sent back to sign-in from the home screen: when they sign out from its
 * menu, when the server no longer takes the session's token, and when the company's settings
 * change so that the app must log out.
 * Either way the account goes from the device and the authenticator asks for a new one.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutTest : ServerRig() {

    private val accounts get() = AccountManager.get(SyncRig.app).getAccountsByType(AccountSessionManager.ACCOUNT_TYPE)

    /** The home screen's alert, confirmed; then the sign-in it starts once the account is gone. */
    private fun confirmAndSignInAgain(home: TechActivity): Intent {
        var dialog: Dialog? = null
        SyncRig.waitFor { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        SyncRig.tap((dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        var started: Intent? = null
        SyncRig.waitFor {
            started = generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == AuthenticatorActivity::class.java.name }
            started != null
        }
        return started!!
    }

    /** The user signs out from the home screen's menu, and confirms it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun theUserSignsOutFromTheHomeScreensMenu() {
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()

        SyncRig.tap(home.findViewById<Toolbar>(R.id.toolbar)!!.find(View::class.java) { it.javaClass.simpleName == "OverflowMenuButton" }!!)
        val menu = shadowOf(SyncRig.app).latestPopupWindow!!.contentView
        SyncRig.picture(menu.rootView, "sign-out-menu")
        SyncRig.tap(menu.find(TextView::class.java) { it.text == home.getString(R.string.logoutLabel) }!!)
        // The menu's list clicks the item once its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        SyncRig.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        SyncRig.picture(ShadowDialog.getLatestDialog().window!!.decorView, "sign-out-alert")

        val signIn = confirmAndSignInAgain(home)
        assertTrue(signIn.getBooleanExtra("is_adding_new_account", false))
        assertEquals(0, accounts.size)
        SyncRig.waitFor { server.requests.any { it.matches(Regex("POST /v\\d+/logout")) } }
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
