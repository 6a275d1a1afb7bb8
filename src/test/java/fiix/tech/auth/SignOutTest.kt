package fiix.tech.auth

import android.accounts.AccountManager
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.texts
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

        signOutFromTheMenu(home)

        val signIn = confirmAndSignInAgain(home)
        assertTrue(signIn.getBooleanExtra("is_adding_new_account", false))
        assertEquals(0, accounts.size)
        SyncRig.waitFor { server.requests.any { it.matches(Regex("POST /v\\d+/logout")) } }
    }

    /** The home screen's menu, touched: Sign out; then its alert shows. */
    private fun signOutFromTheMenu(home: TechActivity) {
        SyncRig.tap(home.findViewById<Toolbar>(R.id.toolbar)!!.find(View::class.java) { it.javaClass.simpleName == "OverflowMenuButton" }!!)
        val menu = shadowOf(SyncRig.app).latestPopupWindow!!.contentView
        SyncRig.picture(menu.rootView, "sign-out-menu")
        SyncRig.tap(menu.find(TextView::class.java) { it.text == home.getString(R.string.logoutLabel) }!!)
        // The menu's list clicks the item once its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        SyncRig.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        SyncRig.picture(ShadowDialog.getLatestDialog().window!!.decorView, "sign-out-alert")
    }

    /**
     * Signed out from the work requests tab, opened after the assets tab, and in again (the company's words changed meanwhile) by a sign-in
     * that is not the task's root, so it ends back onto the same home: that home is in the new session.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun signingInAgainOntoTheSameHomeStartsItsNewSession() {
        SyncRig.signIn()
        val screen = Robolectric.buildActivity(TechActivity::class.java).setup()
        val home = screen.get()
        SyncRig.tap(home.findViewById(R.id.nav_assets)!!)
        SyncRig.tap(home.findViewById(R.id.nav_work_requests)!!)
        signOutFromTheMenu(home)
        val again = confirmAndSignInAgain(home)
        // The sign-in screen covers the home screen.
        screen.pause().stop()
        server.setValueJson("customization/en-us", """{"cmms.mobile.global.workOrders":"Jobs","cmms.mobile.global.requests":"Tickets","cmms.mobile.global.assets":"Machines"}""")
        val signIn = Robolectric.buildActivity(AuthenticatorActivity::class.java, again).setup().get()
        shadowOf(signIn).setIsTaskRoot(false)
        SyncRig.tap(signIn.findViewById(R.id.login_button)!!)
        signIn.findViewById<EditText>(R.id.tenant_key_input)!!.setText("acme")
        SyncRig.tap(signIn.findViewById(R.id.submit_btn)!!)
        SyncRig.waitFor { signIn.findViewById<EditText>(R.id.email) != null }
        signIn.findViewById<EditText>(R.id.email)!!.setText("tech@acme.com")
        signIn.findViewById<EditText>(R.id.password)!!.setText("secret")
        SyncRig.tap(signIn.findViewById(R.id.sign_in)!!)
        val driver = WorkManagerTestInitHelper.getTestDriver(SyncRig.app)!!
        SyncRig.waitFor {
            WorkManager.getInstance(SyncRig.app).getWorkInfosForUniqueWork(SyncFactory.Request.FIRST_TIME.name).get()
                .filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            signIn.isFinishing
        }
        SyncRig.runWork(SyncFactory.Request.FIRST_TIME.name)
        screen.restart().resume()

        // A work order added on the server comes with the scheduled sync, to the work orders tab, under the home's own title.
        val me = AuthManager.getUserProfile(SyncRig.app)!!.id
        val site = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"
        server.putJson("workorders", """{"id":"501","code":"WO-501","siteId":"$site","description":"Grease the rollers","assignedId":"$me","statusControl":"ACTIVE"}""")
        SyncRig.runScheduled("SCHEDULE_INITIALIZER", "SCHEDULE_RUNNER", "SCHEDULE")
        SyncRig.waitFor { "Grease the rollers" in texts(home.window.decorView) }
        val tabs = mapOf(R.id.nav_work_orders to "Jobs", R.id.nav_work_requests to "Tickets", R.id.nav_assets to "Machines")
        SyncRig.waitFor { tabs.all { (tab, word) -> word in texts(home.findViewById(tab)!!) } }
        SyncRig.picture(home.window.decorView, "home-after-sign-in-again")
        assertEquals(R.id.nav_work_orders, home.findViewById<BottomNavigationView>(R.id.tech_navigation)!!.selectedItemId)
        assertTrue(home.getString(R.string.app_name) in texts(home.findViewById(R.id.toolbar)))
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
