package fiix.tech.shadows

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelProvider
import com.gainsight.px.mobile.GainsightPX
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.Picasso
import fiix.storage.FiixDatabase
import fiix.tech.network.AbstractClient
import org.greenrobot.eventbus.EventBus
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowContentResolver

/**
 * What a device does when it starts the app's process and Robolectric, which starts a new
 * Application for each test in one JVM, does not: the process starts without the libraries'
 * singletons of an earlier Application, and it creates the manifest's content providers before
 * Application.onCreate (FirebaseInitProvider initializes Firebase there; Robolectric creates them
 * only when first asked for, robolectric#8461). Both are done when the Application's onCreate
 * reaches Application.onCreate, as is the process's default handler for uncaught exceptions.
 * robolectric.properties names this shadow.
 */
@Implements(Application::class)
class ShadowProvidersFirstApplication : ShadowApplication() {

    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        // A device's process has a default handler for uncaught exceptions before the app starts;
        // Crashlytics hands each exception on to it (with none it ends the process, and with it
        // the test run). Reset for each Application, so the handlers do not chain from test to test.
        Thread.setDefaultUncaughtExceptionHandler(PrintingHandler)
        clearStatic(Picasso::class.java, "singleton")
        clearStatic(GainsightPX::class.java, "singleton")
        clearStatic(FirebaseRemoteConfig::class.java, "instance")
        FirebaseApp.clearInstancesForTest()
        // The process's event bus, whose subscribers (activities of an earlier Application that
        // were never paused) would otherwise receive this one's events.
        clearStatic(EventBus::class.java, "defaultInstance")
        // Lifecycle's AndroidViewModelFactory, which keeps the first Application it served: an
        // AndroidViewModel of this one would read that earlier test's account.
        clearStatic(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance")
        // The API client's OkHttp clients, built once per process over its first context.
        clearStatic(AbstractClient::class.java, "clientAuthenticated")
        clearStatic(AbstractClient::class.java, "imageClient")
        // The app's database: Robolectric keeps its file from test to test in one JVM, where each
        // test is a fresh install.
        (FiixDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null) as FiixDatabase?)?.close()
        clearStatic(FiixDatabase::class.java, "instance")
        application.deleteDatabase("fiix_cmms_offline.db")
        // The uncaught coroutine exceptions of an earlier test's threads, which kotlinx-coroutines-test
        // keeps for the next test that runs a test scope (Compose's test rule): a new process has none.
        (Class.forName("kotlinx.coroutines.test.internal.ExceptionCollector").getDeclaredField("unprocessedExceptions")
            .apply { isAccessible = true }.get(null) as MutableList<*>).clear()

        val providers = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers ?: return
        for (info in providers.sortedByDescending { it.initOrder }) {
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            // attachInfo runs the provider's onCreate.
            provider.attachInfo(application, info)
            info.authority.split(';').forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
        }
        // Firebase's sessions library (started by FirebaseInitProvider) sends each activity's resume to
        // its lifecycle service, which a Gradle build merges into the manifest and Robolectric binds
        // with no binder: the send throws on the library's thread. Its activity callbacks go.
        val sessionCallbacks = Class.forName("com.google.firebase.sessions.SessionsActivityLifecycleCallbacks").getField("INSTANCE").get(null)
        application.unregisterActivityLifecycleCallbacks(sessionCallbacks as Application.ActivityLifecycleCallbacks)
    }

    /** Reports an uncaught exception of a thread, as the JVM does without a handler. */
    private object PrintingHandler : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, error: Throwable) {
            System.err.println("Exception in thread \"${thread.name}\"")
            error.printStackTrace()
        }
    }

    private fun clearStatic(type: Class<*>, field: String) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}
