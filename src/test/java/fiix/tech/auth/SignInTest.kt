package fiix.tech.auth

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Service
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsService
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.tabs.TabLayout
import app.auth.TraditionalLoginFragment
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.RedirectActivity
import fiix.storage.FiixDatabase
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.SyncRig.waitFor
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.IdentityProvider
import java.io.File
import java.security.KeyStore
import java.time.Duration
import java.util.Locale

/**
 * The sign-in screen: as the launcher, for the device's account service, and again for a signed-in
 * user; and the sign-out of a company that signs in by SSO, whose browser comes back as its sign-in does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SignInTest : ServerRig() {

    private val accounts get() = AccountManager.get(SyncRig.app)

    /** From the welcome pager, the company's domain. */
    private fun AuthenticatorActivity.enterCompany(domain: String) {
        SyncRig.picture(window.decorView, "sign-in-welcome")
        SyncRig.tap(findViewById(R.id.login_button)!!)
        findViewById<EditText>(R.id.tenant_key_input)!!.setText(domain)
        SyncRig.picture(window.decorView, "sign-in-company")
        SyncRig.tap(findViewById(R.id.submit_btn)!!)
    }

    /** The stand-in's technician's email and a password, given on the company's sign-in screen. */
    private fun AuthenticatorActivity.enterPassword(password: String, email: String = "tech@acme.com") {
        enterCompany("acme")
        waitFor { supportFragmentManager.findFragmentById(R.id.fragment_content) is TraditionalLoginFragment }
        findViewById<EditText>(R.id.email)!!.setText(email)
        findViewById<EditText>(R.id.password)!!.setText(password)
        SyncRig.picture(window.decorView, "sign-in-credentials")
        SyncRig.tap(findViewById(R.id.sign_in)!!)
    }

    /** Signs in as the stand-in's technician; the first sync, run through WorkManager, ends the screen. */
    private fun AuthenticatorActivity.signIn(email: String = "tech@acme.com") {
        enterPassword("secret", email)
        firstSync()
    }

    private fun AuthenticatorActivity.firstSync() {
        val driver = WorkManagerTestInitHelper.getTestDriver(SyncRig.app)!!
        waitFor {
            val work = WorkManager.getInstance(SyncRig.app).getWorkInfosForUniqueWork(SyncFactory.Request.FIRST_TIME.name).get()
            work.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            isFinishing
        }
    }

    @Test
    fun emailAndPasswordSignInMakesTheAccountAndOpensTheHomeScreen() {
        val activity = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tab_layout)!!.tabCount)

        activity.signIn()

        assertEquals("tech@acme.com@acme", accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).single().name)
        assertEquals("tech@acme.com", AuthManager.getUserProfile(SyncRig.app)!!.username)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(server.requests.any { it.startsWith("POST /v2/tokens") })
        assertEquals(TechActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** Another user signing in on a device that keeps an account: theirs replaces it, at the first try. */
    @Test
    fun anotherUserSigningInReplacesTheAccount() {
        SyncRig.signIn()
        server.addUser("acme", "nina@acme.com", "secret")

        Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get().signIn("nina@acme.com")

        assertEquals("nina@acme.com@acme", accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).single().name)
    }

    @Test
    fun aWrongPasswordMakesNoAccountAndSaysSo() {
        val activity = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()

        activity.enterPassword("wrong")

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        SyncRig.picture(ShadowDialog.getLatestDialog().window!!.decorView, "sign-in-refused")
        assertTrue(activity.getString(R.string.error_auth0_login_message) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertEquals(0, accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).size)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anUnknownCompanyIsRefusedAndSaysSo() {
        val activity = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()

        activity.enterCompany("nowhere")

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        SyncRig.picture(ShadowDialog.getLatestDialog().window!!.decorView, "sign-in-unknown-company")
        assertTrue(activity.getString(R.string.error_auth0_login_int, 13) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /** On a Turkish device, a company typed in capitals is found as its lower-case key, not as a Turkish dotless one. */
    @Test
    fun aCompanyTypedInCapitalsOnATurkishDeviceIsFound() {
        server.addTenant("mill", emptyMap())
        val before = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("tr-TR"))
        try {
            val activity = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()

            activity.enterCompany("MILL")

            assertEquals("mill", activity.findViewById<EditText>(R.id.tenant_key_input)!!.text.toString())
            waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_content) is TraditionalLoginFragment }
        } finally {
            Locale.setDefault(before)
        }
    }

    /** A company set to sign in by SSO whose SSO settings are missing says the sign-in failed and lets the user try again. */
    @Test
    fun aSingleSignOnCompanyWithoutItsSettingsSaysSoAndLetsTheUserTryAgain() {
        server.addTenant("hooli", mapOf("settings" to mapOf("ssoEnabled" to true)))
        val activity = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()

        activity.enterCompany("hooli")

        val error = activity.findViewById<TextView>(R.id.text_sign_in_error)!!
        waitFor { error.visibility == View.VISIBLE }
        SyncRig.picture(activity.window.decorView, "sign-in-sso-unset")
        assertTrue(activity.findViewById<View>(R.id.submit_btn)!!.isEnabled)
        assertEquals(0, accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).size)
    }

    /**
     * The technician of "globex", a company that signs in by SSO, signed in at its identity
     * provider (which keeps running, trusted by the device) through the sign-in screen and the first sync.
     */
    private fun signInAtIdentityProvider(federatedLogout: Boolean): Pair<AuthenticatorActivity, IdentityProvider> {
        val provider = IdentityProvider(server, "globex", "globex-app").start()
        server.addTenant("globex", mapOf(
            "settings" to mapOf("ssoEnabled" to true),
            "ssoSettings" to mapOf(
                "authDomain" to "https://${provider.domain}/", "authClientId" to "globex-app",
                "authConnections" to listOf(mapOf("name" to "globex-ad", "label" to "Globex")), "isFederatedLogout" to federatedLogout,
            ),
        ))
        server.addUser("globex", "tech@globex.com", "secret")
        // The device trusts the identity provider's certificate.
        val trustStore = File.createTempFile("trust", ".p12")
        val trusted = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("sso", provider.certificate.certificate) }
        trustStore.outputStream().use { trusted.store(it, "trust".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "trust")
        // The device's browser, which shows the identity provider's page (and offers no custom tabs service).
        shadowOf(SyncRig.app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } }
        )
        shadowOf(SyncRig.app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val activity = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        activity.signInAt(provider)
        return activity to provider
    }

    /** From the sign-in screen, the company's page at its identity provider, the user's sign-in there and the first sync. */
    private fun AuthenticatorActivity.signInAt(provider: IdentityProvider) {
        enterCompany("globex")

        var login: Intent? = null
        waitFor { login = shadowOf(this).nextStartedActivity; login != null }
        val authentication = Robolectric.buildActivity(AuthenticationActivity::class.java, login).setup()
        var browser: Intent? = null
        waitFor { browser = shadowOf(authentication.get()).nextStartedActivity; browser != null }
        // The browser covers the screen.
        authentication.pause().stop()
        val page = browser!!.data!!
        assertEquals(provider.domain, page.authority)
        assertEquals("globex-ad", page.getQueryParameter("connection"))
        // The user signs in on the page; the browser hands its answer, the redirect, to the app.
        val answer = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page.toString())
            .post(FormBody.Builder().add("username", "tech@globex.com").add("password", "secret").build()).build()).execute()
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(answer.header("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        @Suppress("UNCHECKED_CAST")
        val redirect = Class.forName(back.resolveActivity(SyncRig.app.packageManager).className) as Class<Activity>
        authentication.newIntent(shadowOf(Robolectric.buildActivity(redirect, back).setup().get()).nextStartedActivity).restart().resume()
        firstSync()
    }

    @Test
    fun aCompanyWithSingleSignOnSignsTheUserInAtItsIdentityProvider() {
        val (activity, provider) = signInAtIdentityProvider(federatedLogout = false)
        provider.stop()
        System.clearProperty("javax.net.ssl.trustStore")
        System.clearProperty("javax.net.ssl.trustStorePassword")

        assertEquals("tech@globex.com@globex", accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).single().name)
        assertEquals("tech@globex.com", AuthManager.getUserProfile(SyncRig.app)!!.username)
        assertTrue(AuthManager.createCredentialsManager(SyncRig.app)!!.hasValidCredentials())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(server.requests.any { it.startsWith("GET /v2/userinfo") })
        assertEquals(TechActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * Signing out of a company with federated logout signs out at its identity provider too, whose page sends the browser
     * back to the app; the app ends the sign-out as for other companies: its data cleared, the sign-in screen shown.
     * Signing in there again by SSO reaches the home with the company's data.
     */
    @Test
    fun aCompanyWithSingleSignOnSignsTheUserOutAtItsIdentityProviderAndBackToTheApp() {
        server.putJson("workorders", """{"id":"401","code":"WO-401","siteId":"1","description":"Oil the fan"}""")
        val (_, provider) = signInAtIdentityProvider(federatedLogout = true)
        val workOrders = FiixDatabase.getDatabase(SyncRig.app).workOrderDao()
        waitFor { workOrders.findByRemoteId("401") != null }
        val me = AuthManager.getUserProfile(SyncRig.app)!!.id
        val screen = Robolectric.buildActivity(TechActivity::class.java).setup()
        val home = screen.get()
        // The home screen's menu: Sign out, confirmed.
        SyncRig.tap(home.findViewById<Toolbar>(R.id.toolbar)!!.find(View::class.java) { it.javaClass.simpleName == "OverflowMenuButton" }!!)
        val menu = shadowOf(SyncRig.app).latestPopupWindow!!.contentView
        SyncRig.tap(menu.find(TextView::class.java) { it.text == home.getString(R.string.logoutLabel) }!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        SyncRig.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        // The browser opens the provider's sign-out page, which sends it back to the address the app gave.
        val started = mutableListOf<Intent>()
        var page: Uri? = null
        waitFor { started += generateSequence { shadowOf(home).nextStartedActivity }; page = started.firstOrNull { it.action == Intent.ACTION_VIEW }?.data; page != null }
        assertEquals(provider.domain, page!!.authority)
        // The browser covers the home screen.
        screen.pause().stop()
        val answer = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page.toString()).build()).execute()
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(answer.header("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(RedirectActivity::class.java.name, back.resolveActivity(SyncRig.app.packageManager)?.className)
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, back).setup().get()
        // The sign-in screen, started as the sign-out ends, may come before it in the started list.
        val fromRedirect = generateSequence { shadowOf(redirect).nextStartedActivity }.toList().also { started += it }
        assertTrue(fromRedirect.any { it.component?.className == AuthenticationActivity::class.java.name })
        // The sign-in screen, with the work orders gone from the device.
        waitFor { started += generateSequence { shadowOf(home).nextStartedActivity }; started.any { it.component?.className == AuthenticatorActivity::class.java.name } }
        assertNull(workOrders.findByRemoteId("401"))

        // Signed in again there by SSO, the user's home shows their work order given on the server meanwhile.
        server.putJson("workorders", """{"id":"402","code":"WO-402","siteId":"1","description":"Belt the press","assignedId":"$me","statusControl":"ACTIVE"}""")
        val signIn = Robolectric.buildActivity(AuthenticatorActivity::class.java, started.first { it.component?.className == AuthenticatorActivity::class.java.name }).setup().get()
        signIn.signInAt(provider)
        provider.stop()
        System.clearProperty("javax.net.ssl.trustStore")
        System.clearProperty("javax.net.ssl.trustStorePassword")
        val again = Robolectric.buildActivity(TechActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
        waitFor { "Belt the press" in texts(again.window.decorView) }
        SyncRig.picture(again.window.decorView, "sso-sign-in-again-home")
    }

    /** The device's account service binds the manifest's authenticator service and asks it to add an account. */
    @Test
    fun theAccountServiceAddsAnAccountThroughTheAuthenticatorService() {
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(SyncRig.app.packageName)
        val info = SyncRig.app.packageManager.queryIntentServices(bind, 0).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>, bind).create().get()
        shadowOf(SyncRig.app).grantPermissions("android.permission.ACCOUNT_MANAGER")
        val answers = mutableListOf<Bundle>()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answers += value }
            override fun onRequestContinued() {}
            override fun onError(code: Int, message: String) = error(message)
        }

        val authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(bind))
        authenticator.addAccount(response, AccountSessionManager.ACCOUNT_TYPE, AccountSessionManager.AUTH_TOKEN_TYPE, null, Bundle())
        @Suppress("DEPRECATION")
        val signIn = answers.single().getParcelable<Intent>(AccountManager.KEY_INTENT)
        Robolectric.buildActivity(AuthenticatorActivity::class.java, signIn).setup().get().signIn()

        // The account made is handed back to the account service.
        assertEquals("tech@acme.com@acme", answers.last().getString(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(AccountSessionManager.ACCOUNT_TYPE, answers.last().getString(AccountManager.KEY_ACCOUNT_TYPE))
        val account = accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).single()
        // Asked for the account's token, as another app asks, the authenticator gives the one sign-in stored.
        authenticator.getAuthToken(response, account, AccountSessionManager.AUTH_TOKEN_TYPE, Bundle())
        assertEquals(SyncRig.authToken(), answers.last().getString(AccountManager.KEY_AUTHTOKEN))
    }

    /** A signed-in user whose token is gone signs in again from the screen they open; the account stays. */
    @Test
    fun anAccountWithoutItsTokenSignsInAgainFromTheHomeScreen() {
        SyncRig.signIn()
        accounts.invalidateAuthToken(AccountSessionManager.ACCOUNT_TYPE, SyncRig.authToken())
        val screen = Robolectric.buildActivity(TechActivity::class.java).setup()
        val home = screen.get()

        var again: Intent? = null
        waitFor {
            again = generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == AuthenticatorActivity::class.java.name }
            again != null
        }
        assertFalse(again!!.getBooleanExtra("is_adding_new_account", true))
        // The sign-in screen covers the home screen.
        screen.pause().stop()
        Robolectric.buildActivity(AuthenticatorActivity::class.java, again).setup().get().signIn()

        assertEquals("tech@acme.com@acme", accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).single().name)
        assertTrue(SyncRig.authToken()!!.isNotEmpty())
    }
}
