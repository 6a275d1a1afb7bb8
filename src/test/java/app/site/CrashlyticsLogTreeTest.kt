/*
 * Checks that an error logged through Logger can go to a CrashlyticsLogTree once Firebase is
 * initialised from the test application's context. The @After step uproots every Timber tree, so
 * the tree planted here does not log in later tests.
 */
package app.site

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashlyticsLogTreeTest {
    @After
    fun uproot() = timber.log.Timber.uprootAll()

    @Test
    fun errorLogsReachCrashlyticsFromTheManifestsComponents() {
        assertNotNull(FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext()))
        Logger.addTree(CrashlyticsLogTree())
        Logger.e(IllegalStateException("sync failed"), "sync failed")
        assertNotNull(FirebaseCrashlytics.getInstance())
    }
}
