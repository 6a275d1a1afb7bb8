package fiix.tech

import access.AccessControl
import android.app.NotificationManager
import android.app.UiModeManager
import android.net.ConnectivityManager
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.customization.NavigationKey
import fiix.featureflag.core.FeatureFlag
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.AppState
import fiix.tech.core.AppStrings
import fiix.tech.network.sync2.workers.factories.CustomWorkerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theApplicationOfTheManifestStartsWhole() {
        val app = RuntimeEnvironment.getApplication() as FiixTechApplication

        // The Dagger graph was built and injected, and initModules ran.
        assertSame(app, app.appComponent.application())
        assertEquals(app.appConfig.apiHost, AppState.getEnvironment())
        // The graph's customization cache, injected into the Application, holds the field mappings.
        assertEquals(NavigationKey.WORK_ORDERS.key, app.appComponent.eventBus().getCustomValue(AppStrings.workOrders)?.key)
        // The feature gate answers AccessControl's checks from the tenant's settings.
        TenantSettingsStore(app).putBooleanSetting("v6_equipments", true)
        assertTrue(AccessControl.isEnabled(FeatureFlag.V6Equipment))
        assertEquals(2, app.getSystemService(NotificationManager::class.java).notificationChannels.size)
        assertEquals(1, shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.size)
        // The remote config's fetch, once done, turns night mode off.
        ShadowLooper.idleMainLooper()
        assertEquals(UiModeManager.MODE_NIGHT_NO, app.getUiModeManager()!!.nightMode)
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
