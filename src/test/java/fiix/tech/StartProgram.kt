/*
 * Walks the sign-in screens of AuthenticatorActivity by filling fields and clicking buttons,
 * waiting after each step for the next state. It then runs the first-time sync and opens
 * TechActivity. Each screen's visible texts are printed through show, so the output reads as a
 * transcript of the start.
 */
package fiix.tech

import android.accounts.AccountManager
import android.app.Activity
import android.view.View
import android.widget.EditText
import app.auth.TraditionalLoginFragment
import fiix.tech.auth.AccountSessionManager
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * README's start command: the program as a user starts it. A server stand-in with a tenant and a
 * user; the Application from the manifest; the launcher activity, through sign-in; then the home
 * screen. Each screen's visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartProgram : ServerRig() {

    /**
     * Prints a header with the title and the activity's class name, then each visible text
     * indented on its own line.
     */
    private fun show(title: String, activity: Activity) {
        println("== $title (${activity.javaClass.simpleName})")
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    @Test
    fun start() {
        println("== server stand-in at ${server.url}: tenant acme, user tech@acme.com")

        val signIn = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        show("Welcome", signIn)
        signIn.findViewById<View>(R.id.login_button)!!.performClick()
        // Idling the main looper applies the work the click posted before the texts are read.
        ShadowLooper.idleMainLooper()
        show("Company sign-in", signIn)
        signIn.findViewById<EditText>(R.id.tenant_key_input)!!.setText("acme")
        signIn.findViewById<View>(R.id.submit_btn)!!.performClick()
        // The submit waits on a server round trip, so this polls until the email-and-password
        // fragment is in place.
        waitFor { signIn.supportFragmentManager.findFragmentById(R.id.fragment_content) is TraditionalLoginFragment }
        show("Email and password", signIn)
        signIn.findViewById<EditText>(R.id.email)!!.setText("tech@acme.com")
        signIn.findViewById<EditText>(R.id.password)!!.setText("secret")
        signIn.findViewById<View>(R.id.sign_in)!!.performClick()
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        // A finished sign-in adds an account of the app's type, and this waits for it.
        waitFor { accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).isNotEmpty() }
        println("== signed in as ${accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).single().name}")
        // The first-time sync runs before the home screen, so the home screen opens on synced
        // data.
        runWork(SyncFactory.Request.FIRST_TIME.name)

        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        show("Home", home)
    }
}
