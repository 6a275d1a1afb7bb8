package fiix.tech

import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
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
        val factory = app.workManagerConfiguration.workerFactory
        assertTrue(factory is CustomWorkerFactory)
        // A new process holds no WorkManager yet: the one an earlier test of this JVM started is
        // set aside meanwhile.
        val instances = listOf("sDelegatedInstance", "sDefaultInstance")
            .map { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true } }
        val earlier = instances.map { it.get(null) }
        instances.forEach { it.set(null, null) }
        try {
            assertSame(factory, WorkManager.getInstance(app).configuration.workerFactory)
        } finally {
            instances.zip(earlier).forEach { (field, instance) -> field.set(null, instance) }
        }
    }
}
