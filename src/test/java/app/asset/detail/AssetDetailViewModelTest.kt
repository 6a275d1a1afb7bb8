/*
 * Checks which header image the detail view model picks, on a Robolectric database holding one
 * equipment asset and one synced image attachment for it. storeAsset writes both. imageStates
 * builds a fresh view model on the real repositories, observes imageUrlState, selects the asset
 * and polls until the first emission. The tests differ only in whether the asset already has an
 * image URL. Without one, the attachment's URI is adopted, the asset turns MODIFIED and unique
 * work named UPDATE_ASSET is enqueued. With one, the asset stays SYNCED.
 */
package app.asset.detail

import android.os.Looper
import androidx.work.WorkManager
import app.asset.dao.AssetType
import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.storage.convert.SyncState
import asset.move.MoveAssetUseCase
import fiix.storage.DaoProviders
import fiix.storage.asset.FiixAsset
import fiix.storage.attachment.FiixAttachment
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.network.FiixClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The summary's header image: an asset without its own image shows its first image file, which
 * becomes the asset's image and goes to the server with the asset's single sync.
 */
@RunWith(RobolectricTestRunner::class)
class AssetDetailViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val assets get() = DaoProviders.provideAssetRepository(app)

    private fun viewModel() = AssetDetailViewModel(
        app,
        AssetInteractor(
            assets,
            DaoProviders.provideAssetInMemoryRepository(app),
            DaoProviders.provideAttachmentRepository(app),
            DaoProviders.provideAssetCategoryMetadataRepo(app),
            TenantSettingsStore(app)
        ),
        MoveAssetUseCase(FiixClient(app), TenantSettingsStore(app), assets)
    )

    private fun storeAsset(id: String, imageUrl: String?) {
        val asset = FiixAsset().apply {
            remoteId = id
            name = "Boiler"
            siteId = "s1"
            assetType = AssetType.EQUIPMENT
            this.imageUrl = imageUrl
            syncRef = "sync-1"
            syncState = SyncState.SYNCED
        }
        // The asset is stored through replaceLinks under the same sync reference it carries.
        assets.replaceLinks("sync-1", listOf(asset), listOf(SyncState.MODIFIED))
        DaoProviders.provideAttachmentRepository(app).insert(FiixAttachment().apply {
            remoteId = "f-$id"
            parentId = id
            parentType = OwnerType.ASSET
            type = AttachmentType.IMAGE
            retrievalUri = "http://files.example/f1.jpg"
            syncState = SyncState.SYNCED
        })
    }

    /**
     * Each pair is an image URL and a flag. The tests expect true when the URL came from the
     * attachment and false when it was the asset's own.
     */
    private fun imageStates(id: String): List<Pair<String, Boolean>> {
        val states = mutableListOf<Pair<String, Boolean>>()
        val model = viewModel()
        model.imageUrlState.observeForever { states += it }
        model.setAssetId(id)
        // The loop makes at most 100 rounds of 20 ms. If nothing arrives, the list comes back
        // empty and states.first() then throws.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (states.isNotEmpty()) return states
            Thread.sleep(20)
        }
        return states
    }

    @Test
    fun theFirstImageFileBecomesTheImageOfAnAssetWithoutOne() {
        storeAsset("a1", imageUrl = null)

        val states = imageStates("a1")

        assertEquals("http://files.example/f1.jpg" to true, states.first())
        val stored = assets.findAsset("a1")
        assertEquals("http://files.example/f1.jpg", stored.imageUrl)
        assertEquals(SyncState.MODIFIED, stored.syncState)
        // Unique work is looked up by name, so this passes once any work named UPDATE_ASSET
        // exists, whatever its state.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("UPDATE_ASSET").get().isNotEmpty())
    }

    @Test
    fun anAssetKeepsItsOwnImage() {
        storeAsset("a2", imageUrl = "http://files.example/own.jpg")

        val states = imageStates("a2")

        assertEquals("http://files.example/own.jpg" to false, states.first())
        val stored = assets.findAsset("a2")
        assertEquals("http://files.example/own.jpg", stored.imageUrl)
        // Keeping its own image leaves the asset's stored state untouched.
        assertEquals(SyncState.SYNCED, stored.syncState)
    }
}
