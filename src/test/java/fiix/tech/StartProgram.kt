package fiix.tech

import android.accounts.AccountManager
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.auth.AuthScreen
import app.auth.TraditionalLoginFragment
import fiix.tech.auth.AccountSessionManager
import fiix.tech.auth.AuthenticatorActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

/**
 * README's start command: the program as a user starts it. A server stand-in with a tenant and a
 * user; the Application from the manifest; the launcher activity, through sign-in; then the home
 * screen. Each screen's visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartProgram {

    private fun show(title: String, activity: Activity) {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        println("== $title (${activity.javaClass.simpleName})")
        texts.forEach { println("   $it") }
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    companion object {
        private val server = ApiServer()

        // The Application reads the API host when it starts, before the test method runs.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            server.addTenant("acme", mapOf("name" to "Acme"))
            server.addUser("acme", "tech@acme.com", "secret")
            System.setProperty("fiix.apiHost", server.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("fiix.apiHost")
            server.stop()
        }
    }

    @Test
    fun start() {
        println("== server stand-in at ${server.url}: tenant acme, user tech@acme.com")

        val signIn = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        show("Welcome", signIn)
        signIn.openScreen(AuthScreen.DOMAIN_LOGIN.id, null)
        ShadowLooper.idleMainLooper()
        show("Company sign-in", signIn)
        signIn.findViewById<EditText>(R.id.tenant_key_input)!!.setText("acme")
        signIn.findViewById<View>(R.id.submit_btn)!!.performClick()
        waitFor { signIn.supportFragmentManager.findFragmentById(R.id.fragment_content) is TraditionalLoginFragment }
        show("Email and password", signIn)
        signIn.findViewById<EditText>(R.id.email)!!.setText("tech@acme.com")
        signIn.findViewById<EditText>(R.id.password)!!.setText("secret")
        signIn.findViewById<View>(R.id.sign_in)!!.performClick()
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        waitFor { accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).isNotEmpty() }
        println("== signed in as ${accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).single().name}")

        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        show("Home", home)
    }
}
