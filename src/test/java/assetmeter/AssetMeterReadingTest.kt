/*
 * Drives two equipment pulls from the server rig. After signIn, equipment e1's two meters are
 * already stored. The test then replaces e1's JSON with one meter at a new reading and requests a
 * sync, running its manual work. It reads the meters back through a MeterRepository over the app
 * database.
 */
package assetmeter

import fiix.storage.FiixDatabase
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import meter.MeterRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An equipment's meters from the server stand-in: a later sync's equipment pull stores the meters
 * and drops the ones the equipment no longer has. (A reading recorded by touch: MeterReadingJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
class AssetMeterReadingTest : ServerRig() {

    @Test
    fun theEquipmentPullStoresItsMetersAndDropsTheOnesItNoLongerHas() {
        server.putJson("equipments", """{"id":"e1","name":"Compressor","siteId":"1","type":"EQUIPMENT","meters":[
            {"id":"m1","name":"Run hours","lastMeterReading":10.0},{"id":"m2","name":"Starts","lastMeterReading":3.0}]}""")
        server.addTenant("acme", mapOf("name" to "Acme", "settings" to mapOf("isV6Tenant" to true)))
        signIn()
        val meters = MeterRepository(FiixDatabase.getDatabase(app).meterDao())

        // The ids are sorted before comparing because the test does not rely on the repository's
        // order; the single id later needs no sort.
        assertEquals(listOf("m1", "m2"), meters.getRemoteIdsByAsset("e1").sorted())
        // A delta of 0.0 requires the stored reading to equal the pulled 10.0 exactly.
        assertEquals(10.0, meters.findMeter("m1")!!.lastMeterReading!!, 0.0)

        server.putJson("equipments", """{"id":"e1","name":"Compressor","siteId":"1","type":"EQUIPMENT","meters":[
            {"id":"m1","name":"Run hours","lastMeterReading":14.0}]}""")
        Sync2.syncNow(app)
        // Running the work under the MANUAL request's name makes the second pull finish before the
        // assertions below read the database.
        runWork(SyncFactory.Request.MANUAL.name)

        // m2 is gone because the second payload no longer lists it, and m1 now carries the new
        // reading of 14.0.
        assertEquals(listOf("m1"), meters.getRemoteIdsByAsset("e1"))
        assertEquals(14.0, meters.findMeter("m1")!!.lastMeterReading!!, 0.0)
    }
}
