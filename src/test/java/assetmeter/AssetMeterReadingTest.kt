package assetmeter

import app.meterreading.MeterReadingAddViewModel
import app.serialization.saveTenant
import fiix.storage.FiixDatabase
import fiix.storage.LoadState
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import meter.MeterRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A meter reading as a signed-in technician records it: the equipment and its meter come from the
 * server stand-in with the first sync, and the reading ends on the stand-in and in the meter; a
 * later sync's equipment pull stores the meters and drops the ones the equipment no longer has.
 */
@RunWith(RobolectricTestRunner::class)
class AssetMeterReadingTest : ServerRig() {

    @Test
    fun aMeterReadingGoesToTheServerAndBecomesTheMetersLastReading() {
        server.putJson("equipments", """{"id":"e1","name":"Compressor","siteId":"1","type":"EQUIPMENT",
            "meters":[{"id":"m1","name":"Run hours","lastMeterReading":10.0}]}""")
        // Meters come with the equipment of a V6 tenant: the tenant as the sign-in screen stores it.
        server.addTenant("acme", mapOf("name" to "Acme", "settings" to mapOf("isV6Tenant" to true)))
        saveTenant(runBlocking { FiixClient(app).fetchTenant("acme") }.getOrThrow(), app)
        signIn()
        val meters = MeterRepository(FiixDatabase.getDatabase(app).meterDao())
        val model = MeterReadingAddViewModel(AssetMeterAddReadingInteractor(meters, FiixClient(app)))

        model.loadMeter("m1")
        waitFor { model.meter.value != null }
        model.submitReading("12.5")
        waitFor { model.readingResult.value != null }

        val result = model.readingResult.value!!
        assertEquals(LoadState.SUCCESS, result.networkLoadState)
        assertEquals(10.0, result.previousReading, 0.0)
        val posted = server.list("equipments/readings").single()
        assertEquals("m1", posted["meterId"])
        assertEquals(12.5, posted["reading"])
        assertEquals(12.5, meters.findMeter("m1")!!.lastMeterReading!!, 0.0)
    }

    @Test
    fun theEquipmentPullStoresItsMetersAndDropsTheOnesItNoLongerHas() {
        server.putJson("equipments", """{"id":"e1","name":"Compressor","siteId":"1","type":"EQUIPMENT","meters":[
            {"id":"m1","name":"Run hours","lastMeterReading":10.0},{"id":"m2","name":"Starts","lastMeterReading":3.0}]}""")
        server.addTenant("acme", mapOf("name" to "Acme", "settings" to mapOf("isV6Tenant" to true)))
        signIn()
        val meters = MeterRepository(FiixDatabase.getDatabase(app).meterDao())

        assertEquals(listOf("m1", "m2"), meters.getRemoteIdsByAsset("e1").sorted())
        assertEquals(10.0, meters.findMeter("m1")!!.lastMeterReading!!, 0.0)

        server.putJson("equipments", """{"id":"e1","name":"Compressor","siteId":"1","type":"EQUIPMENT","meters":[
            {"id":"m1","name":"Run hours","lastMeterReading":14.0}]}""")
        Sync2.syncNow(app)
        runWork(SyncFactory.Request.MANUAL.name)

        assertEquals(listOf("m1"), meters.getRemoteIdsByAsset("e1"))
        assertEquals(14.0, meters.findMeter("m1")!!.lastMeterReading!!, 0.0)
    }
}
