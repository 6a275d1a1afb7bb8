package fiix.tech

import androidx.work.WorkManager
import fiix.tech.core.AppState
import fiix.tech.network.sync2.workers.factories.CustomWorkerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theApplicationOfTheManifestStartsWhole() {
        val app = RuntimeEnvironment.getApplication() as FiixTechApplication

        // The Dagger graph was built and injected, and initModules ran.
        assertSame(app, app.appComponent.application())
        assertEquals(app.appConfig.apiHost, AppState.getEnvironment())
        // WorkManager takes its configuration, with the app's worker factory, from the Application.
        assertTrue(app.workManagerConfiguration.workerFactory is CustomWorkerFactory)
        WorkManager.getInstance(app).pruneWork().result.get()
    }

    @Test
    fun theApiHostSettingOverridesTheBuiltInHost() {
        assertEquals("https://api.maintenance.example", AppConfig().apiHost)
        System.setProperty("fiix.apiHost", "http://127.0.0.1:8080")
        try {
            assertEquals("http://127.0.0.1:8080", AppConfig().apiHost)
        } finally {
            System.clearProperty("fiix.apiHost")
        }
    }
}
