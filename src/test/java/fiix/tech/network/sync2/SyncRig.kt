package fiix.tech.network.sync2

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import fiix.tech.FiixTechApplication
import fiix.tech.auth.AccountSessionManager
import fiix.tech.config.Installation
import fiix.tech.core.AppState
import fiix.tech.deeplink.DeepLinkRedirectionActivity
import fiix.tech.network.AbstractClient
import fiix.tech.network.FiixClient
import fiix.tech.network.SimpleResponseListener
import fiix.tech.network.util.SimpleError
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import profile.UserProfile
import server.ApiServer
import sync.events.AssetRemoteRef

/**
 * The program as a signed-in technician runs it against the server stand-in: the stand-in starts
 * before the Application (which reads its address from the API host setting), sign-in goes through
 * the program's own classes, and WorkManager runs on the app's own configuration.
 */
object SyncRig {

    val app get() = RuntimeEnvironment.getApplication() as FiixTechApplication

    /** The stand-in with the company "acme" and its technician (with [profile]); call it before the Application starts. */
    fun startServer(profile: Map<String, Any?> = emptyMap()): ApiServer {
        val server = ApiServer().start()
        System.setProperty("fiix.apiHost", server.url)
        server.addTenant("acme", mapOf("name" to "Acme"))
        server.addUser("acme", "tech@acme.com", "secret", profile)
        return server
    }

    fun stopServer(server: ApiServer) {
        System.clearProperty("fiix.apiHost")
        server.stop()
    }

    /**
     * WorkManager with the program's own configuration (its worker factory), run in the test's
     * threads so each worker of a chain runs as soon as the one before it ends.
     */
    fun startWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder()
                .setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor())
                .setTaskExecutor(SynchronousExecutor())
                .build()
        )
    }

    fun waitFor(done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    /** Runs the work of the unique name until none of it is waiting or running. */
    fun runWork(name: String) {
        val workManager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        waitFor {
            val infos = workManager.getWorkInfosForUniqueWork(name).get()
            infos.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            infos.isNotEmpty() && infos.all { it.state.isFinished }
        }
    }

    /** Once its delay is over, the initializer puts its periodic runner in place; the runner's period starts the sync. */
    fun runScheduled(initializer: String, runner: String, sync: String) {
        val workManager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setInitialDelayMet(workManager.getWorkInfosForUniqueWork(initializer).get().single().id)
        driver.setPeriodDelayMet(workManager.getWorkInfosForUniqueWork(runner).get().single().id)
        runWork(sync)
    }

    /**
     * Sign-in as the email and password screen runs it (the program's client against the server
     * stand-in; the screen's view model is left out because the host's Retrofit answers off the
     * main thread), then as AuthenticatorActivity completes it: the account stored with the
     * profile, and the first sync started and run.
     */
    fun signIn() {
        // A new process holds no HTTP client yet: the one an earlier test's Application built
        // (with that Application's account) is dropped.
        AbstractClient.close()
        var signedIn: UserProfile? = null
        var refused: SimpleError? = null
        FiixClient(app).authenticateUserWithProfile(
            Installation.id(app), "tech@acme.com", "secret", "acme",
            object : SimpleResponseListener<UserProfile> {
                override fun onSuccess(response: UserProfile) {
                    signedIn = response
                }

                override fun onFailure(error: SimpleError) {
                    refused = error
                }
            }
        )
        waitFor { signedIn != null || refused != null }
        val profile = checkNotNull(signedIn) { "sign-in refused: ${refused?.message}" }
        AppState.SiteSelection2.setSelectedSiteId(app, profile.siteId)
        val result = Intent()
            .putExtra(AccountManager.KEY_ACCOUNT_NAME, "${profile.userName}@${profile.domain}")
            .putExtra(AccountManager.KEY_ACCOUNT_TYPE, AccountSessionManager.ACCOUNT_TYPE)
            .putExtra(AccountManager.KEY_AUTHTOKEN, profile.authToken)
        val accounts = AccountSessionManager(app)
        accounts.invalidateAllTokens()
        accounts.loadAccountFromIntent(result)
        accounts.ensureAccount(object : AccountSessionManager.AccountValidator {
            override fun onResult(valid: Boolean, account: Account?, event: AccountSessionManager.AccountEvent) {
                if (valid) accounts.applyProfile(profile)
            }
        })
        assertTrue(accounts.hasAccount())
        Sync2.syncNow(app, SyncFactory.Request.FIRST_TIME)
        runWork(SyncFactory.Request.FIRST_TIME.name)
    }

    /** The auth token the program holds for the signed-in account. */
    fun authToken(): String? = AccountSessionManager(app).let { it.getAuthToken(it.getAccount()) }

    /**
     * Taps [view] as a finger does: a touch (down, then up) at the centre of its place on the
     * screen, dispatched to the decor view of the window that shows it. The view must be shown,
     * have a size, and its centre must lie inside that window.
     */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper()
        val window = view.rootView
        assertTrue("$view is not shown", view.isShown)
        assertTrue("$view has no size", view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val origin = IntArray(2).also { window.getLocationOnScreen(it) }
        val x = at[0] - origin[0] + view.width / 2f
        val y = at[1] - origin[1] + view.height / 2f
        assertTrue("$view's centre ($x, $y) lies outside its window", x >= 0 && y >= 0 && x < window.width && y < window.height)
        val down = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50)) {
            val event = MotionEvent.obtain(down, time, action, x, y, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Types [text] into [field] as a keyboard does: a tap on the field, then each character
     * committed through the field's input connection (so the field's filters and watchers see it).
     */
    fun type(field: TextView, text: String) {
        tap(field)
        val input = field.onCreateInputConnection(EditorInfo())!!
        text.forEach { input.commitText(it.toString(), 1) }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Draws [view] (an activity's `window.decorView`, a dialog's) as the screen shows it, into a PNG
     * named [name] in the folder that the system property `fiix.pictures` names (none without it).
     * The test runs with `@GraphicsMode(NATIVE)` for a real drawing.
     */
    fun picture(view: View, name: String) {
        val folder = System.getProperty("fiix.pictures") ?: return
        ShadowLooper.idleMainLooper()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        java.io.File(folder).mkdirs()
        java.io.File(folder, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private var found = 0
    private var form: Any? = null

    /** Counts the found-asset events; after 5 the form is let go of the bus, so a loop ends in a failure. */
    @Subscribe
    fun countFound(event: AssetRemoteRef) {
        if (++found == 5) EventBus.getDefault().unregister(form)
    }

    /** The user scans the link of asset [assetId] with the camera while [form] is open; how many times its found-asset event went out. */
    fun scanAssetLink(assetId: String, form: Any): Int {
        found = 0
        this.form = form
        EventBus.getDefault().register(this)
        Robolectric.buildActivity(DeepLinkRedirectionActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.localhost/asset?a=$assetId"))).setup()
        waitFor { found > 0 }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        EventBus.getDefault().unregister(this)
        return found
    }

    /** The first view of [type] in this view's tree (depth first) that [match] takes. */
    fun <T : View> View.find(type: Class<T>, match: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && match(type.cast(this))) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, match)?.let { return it }
        return null
    }

    /** The first list in [view]'s tree. */
    fun findList(view: View): RecyclerView? = view.find(RecyclerView::class.java)

    /** The texts [view]'s tree shows: of its visible text views, those that are not blank. */
    fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * The base of the tests that run the program against the server stand-in. Robolectric creates each
 * test's Application before the test's rules and @Before methods run, so the stand-in starts with
 * the class (@BeforeClass runs in the sandbox before the first test's Application) and serves all
 * of its tests; each test starts on the test WorkManager.
 */
abstract class ServerRig {

    companion object {
        lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @Before
    fun startWorkManager() = SyncRig.startWorkManager()

    /**
     * The work that runs by itself (a first sync goes on after the sign-in screen closes: a running
     * worker, then the chain's next ones) ends before the next test's Application starts, whose
     * Gainsight singleton the sync's FinalizeWorker would otherwise make first.
     */
    @After
    fun finishRunningWork() = SyncRig.waitFor {
        WorkManager.getInstance(SyncRig.app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)).get().none {
            it.state == WorkInfo.State.RUNNING ||
                (it.constraints == Constraints.NONE && it.periodicityInfo == null && it.initialDelayMillis == 0L && it.runAttemptCount == 0)
        }
    }
}
