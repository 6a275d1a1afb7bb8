package fiix.tech.auth

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import app.auth.AuthScreen
import fiix.tech.R
import fiix.tech.network.sync2.SyncRig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

/** The sign-in of a company with single sign-on: the user goes to the company's identity provider. */
@RunWith(RobolectricTestRunner::class)
class SsoSignInTest {

    companion object {
        private lateinit var server: ApiServer

        // The stand-in starts before the Application, which reads its address at start.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @Test
    fun aCompanyWithSingleSignOnSendsTheUserToItsIdentityProvider() {
        server.addTenant("globex", mapOf(
            "settings" to mapOf("ssoEnabled" to true),
            "ssoSettings" to mapOf(
                "authDomain" to "login.globex.example", "authClientId" to "globex-app",
                "authConnections" to listOf(mapOf("name" to "globex-ad", "label" to "Globex")), "isFederatedLogout" to false,
            ),
        ))
        // The device's browser, which shows the identity provider's page.
        shadowOf(SyncRig.app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } }
        )
        val activity = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        activity.openScreen(AuthScreen.DOMAIN_LOGIN.id, null)
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.tenant_key_input)!!.setText("globex")
        activity.findViewById<View>(R.id.submit_btn)!!.performClick()

        var login: Intent? = null
        SyncRig.waitFor { login = shadowOf(activity).nextStartedActivity; login != null }
        val extras = login!!.extras!!
        val page = extras.keySet().map { extras.get(it) }.filterIsInstance<Uri>().single()
        assertEquals("login.globex.example", page.host)
        assertEquals("globex-ad", page.getQueryParameter("connection"))
        assertEquals("globex-app", page.getQueryParameter("client_id"))
    }
}
