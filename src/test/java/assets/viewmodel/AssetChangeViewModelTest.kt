package assets.viewmodel

import account.UserProfile
import android.app.Application
import android.os.Looper
import app.asset.dao.AssetStateChangeJson
import app.asset.dao.AssetStatus
import com.google.firebase.FirebaseApp
import fiix.storage.DaoProviders
import fiix.storage.asset.FiixAssetReason
import fiix.storage.interactors.TenantSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.AssetReasonViewModelFactory

/**
 * Changing an asset's state: the change can be saved only once it has a reason, and it is stored
 * with the reason, the asset and the user for the state-change sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssetChangeViewModelTest {

    @Test
    fun aStateChangeIsSavedOnlyOnceItHasAReason() {
        val app = RuntimeEnvironment.getApplication()
        // The program's Application starts Firebase, whose remote config the tenant settings read.
        FirebaseApp.initializeApp(app)
        DaoProviders.provideAssetReasonRepository(app).upsertReasons("sync-1", listOf(FiixAssetReason().apply {
            remoteId = "r1"
            coreId = "core-r1"
            name = "Broken belt"
            type = AssetStatus.OFFLINE
        }))
        val viewModel = AssetReasonViewModelFactory(app).create(AssetChangeViewModel::class.java)
        viewModel.getStateChange().observeForever { }
        viewModel.setPrincipal(UserProfile().apply { id = "u1" })
        viewModel.setAssetNumber("a1")
        assertFalse(viewModel.isReadyToSave())

        viewModel.loadByRemoteId("r1")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.isReadyToSave())

        viewModel.saveChanges()
        val saved = AssetStateChangeJson.fromJson(TenantSettingsStore(app).getStringSetting("fiix_asset_changes_"))!!
        assertEquals("core-r1", saved.changeReasonId)
        assertEquals(AssetStatus.OFFLINE, saved.changedState)
        assertEquals("a1", saved.assetId)
        assertEquals("u1", saved.changedByUserId)
    }
}
