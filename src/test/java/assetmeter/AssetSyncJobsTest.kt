package assetmeter

import android.os.Looper
import app.asset.dao.AssetStatus
import app.meterreading.MeterReadingAddViewModel
import assets.viewmodel.AssetChangeViewModel
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.LoadState
import fiix.storage.asset.FiixAssetReason
import fiix.tech.auth.AuthManager
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import meter.MeterRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.factory.AssetReasonViewModelFactory

/**
 * An asset's state change as a signed-in technician makes it: the asset comes
 * from the server stand-in with the first sync, and the change ends on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AssetSyncJobsTest : ServerRig() {

    @Test
    fun aStateChangeWithAReasonGoesToTheServerWithItsSingleSync() {
        server.putJson("equipments", """{"id":"e2","name":"Conveyor","siteId":"1","type":"EQUIPMENT"}""")
        signIn()
        DaoProviders.provideAssetReasonRepository(app).upsertReasons("sync-1", listOf(FiixAssetReason().apply {
            remoteId = "r1"
            coreId = "core-r1"
            name = "Broken belt"
            type = AssetStatus.OFFLINE
        }))
        val model = AssetReasonViewModelFactory(app).create(AssetChangeViewModel::class.java)
        model.getStateChange().observeForever { }
        model.setPrincipal(AuthManager.getUserProfile(app)!!)
        model.setAssetNumber("e2")
        model.loadByRemoteId("r1")
        shadowOf(Looper.getMainLooper()).idle()

        model.saveChanges()
        Sync2.singleSync(app, SingleSyncType.UPDATE_ASSET_STATUS)
        runWork("UPDATE_ASSET")

        val posted = server.list("assets/statuschange").single()
        assertEquals("e2", posted["assetId"])
        assertEquals("core-r1", posted["changeReasonId"])
    }
}
