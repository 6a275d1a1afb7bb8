package fiix.tech.assets

import android.app.Application
import app.lanralio.convert.SyncState
import fiix.storage.DaoProviders
import fiix.storage.asset.FiixAsset
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Editing one field of an asset: the edit screen shows the field's value, and the saved value
 * lands in the database, marked for the next sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssetEditViewModelTest {

    @Test
    fun anEditedFieldIsShownThenSavedForSync() {
        val assets = DaoProviders.provideAssetRepository(RuntimeEnvironment.getApplication())
        assets.deleteByRemoteIds("sync-1", listOf(FiixAsset().apply { remoteId = "a1"; name = "Pump" }))
        val viewModel = AssetEditViewModel(assets).apply { setScope(Dispatchers.Unconfined) }
        val shown = mutableListOf<String?>()
        viewModel.getDisplayValue().observeForever { shown += it }

        viewModel.setCurrentAsset(assets.findAsset("a1"))
        viewModel.setEditField(AssetField.NAME)
        viewModel.updateFieldValue("Main pump")

        assertEquals(listOf<String?>("Pump"), shown)
        val saved = assets.findAsset("a1")
        assertEquals("Main pump", saved.name)
        assertEquals(SyncState.MODIFIED, saved.syncState)
    }
}
