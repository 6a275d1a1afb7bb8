/*
 * Runs sync end to end on ServerRig. Each test seeds collections on the ApiServer with putJson or
 * setValueJson, then signs in, which runs the first sync to its end. It may then edit local rows
 * or start more syncs, driving each one's unique work with runWork. Finally it checks the
 * repositories, the server's stored rows, its request log or the sync log. The server lives for
 * the whole class, so the tests that add rows later tests would pull remove them again in a
 * finally block.
 */
package fiix.tech.network.sync2

import android.content.Intent
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.storage.convert.SyncState
import com.google.firebase.messaging.FirebaseMessaging
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository
import fiix.tech.TechActivity
import fiix.tech.auth.AuthManager
import fiix.tech.config.Installation
import fiix.tech.core.AppState
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runScheduled
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.network.sync2.workers.pull.PartsBulkWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.MiscCostSyncManager

/**
 * Sync as the program runs it: sign-in starts the first sync, WorkManager runs its workers through
 * the app's CustomWorkerFactory against the server stand-in, a single sync pushes a local edit,
 * the schedule runs syncs of its own, and a sync renews a token that is about to expire.
 */
@RunWith(RobolectricTestRunner::class)
class SyncRunTest : ServerRig() {

    /**
     * One row is seeded in each of four collections before sign-in, so the FIRST_TIME sync that
     * signIn drives is what stores them.
     */
    @Test
    fun firstSyncFillsTheDatabaseFromTheServer() {
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"t1","workOrderId":"101","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("equipments", """{"id":"e1","code":"PMP-1","name":"Boiler pump","siteId":"1"}""")
        server.putJson("parts", """{"id":"p1","code":"SEAL-1","name":"Pump seal","siteId":"1"}""")

        signIn()

        // Rows are looked up by their server ids; a pulled work order is SYNCED because no local
        // edit is pending on it.
        val workOrder = DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")
        assertEquals("Replace the pump seal", workOrder.description)
        assertEquals(SyncState.SYNCED, workOrder.syncState)
        // The task is tied to its work order through the server id "101", which it carries as
        // workOrderId.
        assertEquals(listOf("Drain the pump"), DaoProviders.provideTaskRepository(app).findByWorkOrderId("101").map { it.description })
        assertEquals("Boiler pump", DaoProviders.provideAssetRepository(app).findAsset("e1").name)
        assertEquals("Pump seal", DaoProviders.providePartRepository(app).findByRemoteId("p1").name)
    }

    /**
     * Checks removals: every kind of row is seeded twice, and after a sync the second of each pair
     * is removed on the server. The next scheduled syncs must drop exactly those rows from the
     * device and the home list, while the first of each pair stays.
     */
    @Test
    fun rowsRemovedOnTheServerGoFromTheDeviceAndTheHomeListAtTheNextSync() {
        server.putJson("equipments", """{"id":"e41","code":"PMP-41","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"e42","code":"PMP-42","name":"Spare pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts", """{"id":"p41","code":"SEAL-41","name":"Pump seal","siteId":"1"}""")
        server.putJson("parts", """{"id":"p42","code":"RING-42","name":"O-ring","siteId":"1"}""")
        server.putJson("parts/stock", """{"id":"st41","partId":"p41","siteId":"1","quantityOnHand":3.0}""")
        server.putJson("parts/stock", """{"id":"st42","partId":"p41","siteId":"1","quantityOnHand":1.0}""")
        server.putJson("assets/readings", """{"id":"r41","assetId":"e41","name":"Pressure","value":4.5,"timestamp":1700000000000}""")
        server.putJson("assets/readings", """{"id":"r42","assetId":"e41","name":"Flow","value":12,"timestamp":1700000600000}""")
        server.putJson("workorders/statuses", """{"id":"s41","name":"Open","control":"ACTIVE"}""")
        server.putJson("workorders/statuses", """{"id":"s42","name":"Waiting","control":"ACTIVE"}""")
        // Misc costs are synced where a site lets the user see them.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowNorbeVelView":true}}}""")
        signIn()
        // The work orders are seeded after sign-in because they carry the signed-in user as
        // assignee and the selected site, or "1" when none is selected; both values exist only
        // once sign-in has stored them.
        val me = AuthManager.getUserId(app)
        val siteId = AppState.SiteSelection2.getSelectedSiteId(app) ?: "1"
        server.putJson("workorders", """{"id":"401","code":"WO-401","siteId":"$siteId","description":"Replace the pump seal","assignedId":"$me","statusControl":"ACTIVE"}""")
        server.putJson("workorders", """{"id":"402","code":"WO-402","siteId":"$siteId","description":"Paint the pump housing","assignedId":"$me","statusControl":"ACTIVE"}""")
        server.putJson("workorders/tasks", """{"id":"t41","workOrderId":"401","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t42","workOrderId":"401","description":"Flush the pump","type":"GENERAL"}""")
        server.putJson("workorders/assets", """{"id":"wa41","workOrderId":"401","assetId":"e41","assetLabel":"Feed pump"}""")
        server.putJson("workorders/assets", """{"id":"wa42","workOrderId":"401","assetId":"e41","assetLabel":"Feed pump"}""")
        server.putJson("workorders/parts", """{"id":"wp41","workOrderId":"401","stockId":"st41","partId":"p41","consumedQuantity":1}""")
        server.putJson("workorders/parts", """{"id":"wp42","workOrderId":"401","stockId":"st41","partId":"p41","consumedQuantity":2}""")
        server.putJson("workorders/costs", """{"id":"c41","workOrderId":"401","description":"Crane hire"}""")
        server.putJson("workorders/costs", """{"id":"c42","workOrderId":"401","description":"Freight"}""")
        server.putJson("workorders/costs/types", """{"id":"ct41","name":"Crane hire"}""")
        server.putJson("workorders/costs/types", """{"id":"ct42","name":"Freight"}""")
        // The home activity starts before the manual sync, so the test can wait for its list to
        // show the two work orders that sync brings.
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        Sync2.syncNow(app)
        runWork(SyncFactory.Request.MANUAL.name)
        // waitFor idles the main looper between checks, up to 400 tries 50 ms apart, which gives
        // the list time to refresh.
        SyncRig.waitFor { texts(home.window.decorView).containsAll(listOf("Replace the pump seal", "Paint the pump housing")) }

        // Only the second row of each pair is removed, so the checks below can tell a single
        // removal from an emptied table.
        server.remove("workorders", "402")
        server.remove("workorders/tasks", "t42")
        server.remove("equipments", "e42")
        server.remove("parts/stock", "st42")
        server.remove("parts", "p42")
        server.remove("workorders/statuses", "s42")
        server.remove("assets/readings", "r42")
        server.remove("workorders/assets", "wa42")
        server.remove("workorders/parts", "wp42")
        server.remove("workorders/costs", "c42")
        server.remove("workorders/costs/types", "ct42")
        // The home screen's scheduled syncs: the full one and the work order check.
        runScheduled("SCHEDULE_INITIALIZER", "SCHEDULE_RUNNER", SyncFactory.Request.SCHEDULE.name)
        // runScheduled marks the initializer's initial delay and the runner's period as met, then
        // runs the named sync until all of its work is finished.
        runScheduled("SCHEDULE_WORK_ORDER_INITIALIZER", "SCHEDULE_WORK_ORDER_RUNNER", SyncFactory.Request.SCHEDULE_WORK_ORDER.name)

        // The list loses the removed work order only once the scheduled syncs have refreshed it,
        // so the test waits for that before checking the database.
        SyncRig.waitFor { "Paint the pump housing" !in texts(home.window.decorView) }
        assertTrue("Replace the pump seal" in texts(home.window.decorView))
        val workOrders = DaoProviders.provideWorkOrderRepository(app)
        // Each pair maps to the kept row's value and to null for the removed one: "401" gives
        // "Replace the pump seal" and "402" gives null.
        assertEquals(listOf("Replace the pump seal", null), listOf("401", "402").map { workOrders.findByRemoteId(it)?.description })
        assertEquals(listOf("t41"), DaoProviders.provideTaskRepository(app).findByWorkOrderId("401").map { it.remoteId })
        val assets = DaoProviders.provideAssetRepository(app)
        assertEquals(listOf("Feed pump", null), listOf("e41", "e42").map { assets.findAsset(it)?.name })
        val stock = DaoProviders.provideStockRepository(app)
        assertEquals(listOf("st41", null), listOf("st41", "st42").map { stock.getStock(it)?.remoteId })
        val parts = DaoProviders.providePartRepository(app)
        assertEquals(listOf("Pump seal", null), listOf("p41", "p42").map { parts.getPart(it)?.name })
        val statuses = DaoProviders.provideWorkOrderStatusRepository(app)
        assertEquals(listOf("Open", null), listOf("s41", "s42").map { statuses.getByRemoteId(it)?.name })
        // Readings r41 and r42 are read back through provideLotDao's SYNCED rows, of which only
        // r41 must remain.
        assertEquals(listOf("r41"), DaoProviders.provideLotDao(app).findByState(SyncState.SYNCED).map { it.remoteId })
        assertEquals(listOf("wa41"), DaoProviders.provideWorkOrderAssetRepository(app).findByState(SyncState.SYNCED).map { it.remoteId })
        val woParts = DaoProviders.provideWorkOrderPartRepository(app)
        assertEquals(listOf("wp41", null), listOf("wp41", "wp42").map { woParts.getPart(it)?.remoteId })
        // MiscCostSyncManager is built over the database's misc cost DAO to list the SYNCED costs,
        // and only c41 must be among them.
        assertEquals(listOf("c41"), MiscCostSyncManager(FiixDatabase.getDatabase(app).miscCostDao()).findBySyncState(SyncState.SYNCED).map { it.remoteId })
        // The cost types the cost form's type picker offers.
        assertEquals(listOf("ct41"), MiscCostTypeRepository(FiixDatabase.getDatabase(app).miscCostTypeDao()).findBySyncStates(emptyList()).map { it.remoteId })
    }

    /**
     * Checks the push path: a work order pulled at sign-in is edited locally and saved as
     * MODIFIED, then a single UPDATE_WORK_ORDER sync sends it to the server.
     */
    @Test
    fun singleSyncPushesALocalEditAndMarksTheRowSynced() {
        server.putJson("workorders", """{"id":"102","code":"WO-102","siteId":"1","description":"Check the belt"}""")
        signIn()

        val workOrders = DaoProviders.provideWorkOrderRepository(app)
        val workOrder = workOrders.findByRemoteId("102").apply { description = "Check and tighten the belt" }
        // Saving as MODIFIED is what leaves the row for the single sync to pick up; seeing SYNCED
        // afterwards shows the push went through.
        workOrders.saveSyncResult(workOrder, SyncState.MODIFIED)
        Sync2.singleSync(app, SingleSyncType.UPDATE_WORK_ORDER)
        // The single sync's unique work is named after its SingleSyncType.
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)

        // The server's stored row now holds the edited description.
        assertEquals("Check and tighten the belt", server.get("workorders", "102")!!["description"])
        assertEquals(SyncState.SYNCED, workOrders.findByRemoteId("102").syncState)
    }

    @Test
    fun theScheduleStartsAPeriodicRunnerWhoseRunsSync() {
        signIn()
        // The row is added after sign-in, so only the scheduled sync, not the first one, can bring
        // it.
        server.putJson("workorders", """{"id":"103","code":"WO-103","siteId":"1","description":"Grease the bearings"}""")

        // As the home screen starts it: the initializer after its delay, then the runner each period.
        Sync2.initScheduledSync(app)
        val workManager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Marking the initializer's initial delay as met lets runWork run it, and that run puts
        // the periodic SCHEDULE_RUNNER in place.
        driver.setInitialDelayMet(workManager.getWorkInfosForUniqueWork("SCHEDULE_INITIALIZER").get().single().id)
        runWork("SCHEDULE_INITIALIZER")
        // Marking the runner's period as met starts a SCHEDULE sync, which then runs to its end
        // under its own unique name.
        driver.setPeriodDelayMet(workManager.getWorkInfosForUniqueWork("SCHEDULE_RUNNER").get().single().id)
        runWork(SyncFactory.Request.SCHEDULE.name)

        assertEquals("Grease the bearings", DaoProviders.provideWorkOrderRepository(app).findByRemoteId("103").description)
    }

    @Test
    fun aManualSyncFirstRenewsATokenThatExpiresWithinAWeek() {
        signIn()
        val signedInToken = SyncRig.authToken()
        // Counts the token requests made so far, so the assertion below covers only the manual
        // sync's own requests.
        val tokenRequests = server.requests.count { it == "POST /v2/tokens" }

        Sync2.syncNow(app)
        runWork(SyncFactory.Request.MANUAL.name)

        assertNotEquals(signedInToken, SyncRig.authToken())
        // Exactly one more POST /v2/tokens request was made, and the held token changed: the
        // manual sync renewed the token once.
        assertEquals(tokenRequests + 1, server.requests.count { it == "POST /v2/tokens" })
    }

    @Test
    fun anAppUpdateStartsAFirstSync() {
        signIn()
        // The row is seeded after sign-in, so only the FIRST_TIME sync that the update broadcast
        // starts can store it.
        server.putJson("workorders", """{"id":"104","code":"WO-104","siteId":"1","description":"Replace the filter"}""")

        // The broadcast the system sends the manifest's UpdateReceiver once the app is updated.
        app.sendBroadcast(Intent("android.intent.action.MY_PACKAGE_REPLACED").setPackage(app.packageName))
        // Idling the main looper delivers the broadcast, which puts the FIRST_TIME work in place
        // for runWork to drive.
        ShadowLooper.idleMainLooper()
        runWork(SyncFactory.Request.FIRST_TIME.name)

        assertEquals("Replace the filter", DaoProviders.provideWorkOrderRepository(app).findByRemoteId("104").description)
    }

    @Test
    fun aTaskCompletedThroughItsInteractorReachesTheServerAndIsSynced() {
        server.putJson("workorders", """{"id":"105","code":"WO-105","siteId":"1","description":"Service the compressor"}""")
        server.putJson("workorders/tasks", """{"id":"t5","workOrderId":"105","description":"Check the oil","type":"GENERAL"}""")
        signIn()
        val tasks = DaoProviders.provideTaskRepository(app)
        // The interactor is built with the signed-in user's id, which the server must later show
        // as completionUserId.
        val interactor = TaskInteractor(app, tasks, DaoProviders.provideTaskInMemoryRepository(app), AuthManager.getUserId(app))

        assertTrue(interactor.completeTask("t5"))
        assertEquals(SyncState.MODIFIED, tasks.getTask("t5").syncState)
        // runWork times out unless that work exists, so this also checks that completing the task
        // started the UPDATE_TASK sync.
        runWork(SingleSyncType.UPDATE_TASK.name)

        assertEquals("COMPLETE", server.get("workorders/tasks", "t5")!!["state"])
        assertEquals(AuthManager.getUserId(app), server.get("workorders/tasks", "t5")!!["completionUserId"])
        assertEquals(SyncState.SYNCED, tasks.getTask("t5").syncState)
    }

    @Test
    fun aSettingsPullThatFailsIsEndedAsFailedInTheSyncLog() {
        // A flag sent as text, which the settings reader cannot take: the settings pull throws.
        server.setValueJson("settings", """{"allowNegativeStock":"true"}""")
        signIn()
        // Clears the bad setting after sign-in, so later tests on the same class-wide server pull
        // valid settings.
        server.setValue("settings", null)

        // The sync log holds the settings worker's log, ended as failed with the error.
        assertTrue(SyncLogSingleton.instance.operationLogMap.values.any {
            // The failed log is picked by its result and by a tag that names the bad flag; orEmpty
            // treats a log without a tag as not matching.
            it.syncResult == BaseSyncLog.Result.FAIL && it.syncTag.orEmpty().contains("allowNegativeStock")
        })
    }

    @Test
    fun theFirstSyncRegistersTheDevicesPushToken() {
        signIn()

        // The push token that the Firebase instance holds. A device/instance row on the server
        // must carry it together with the installation id and the OS "ANDROID".
        val token = FirebaseMessaging.getInstance().token.result
        assertTrue(server.list("device/instance").any {
            it["instanceId"] == token && it["installId"] == Installation.id(app) && it["deviceOs"] == "ANDROID"
        })
    }

    @Test
    fun aSyncAsksOnlyForThePartsAndReadingsChangedSinceTheNewestItStored() {
        // A company without parts yet: the first sync's parts stream is empty.
        val parts = server.list("parts").onEach { server.remove("parts", it["id"].toString()) }
        // The readings are kept so the finally block can remove them, since the server outlives
        // this test.
        val readings = listOf(
            server.putJson("assets/readings", """{"id":"r61","assetId":"e61","name":"Pressure","value":4.5,"timestamp":1700000000000}"""),
            server.putJson("assets/readings", """{"id":"r62","assetId":"e61","name":"Flow","value":12,"timestamp":1700000600000}"""),
        )
        try {
            signIn()
            val firstSync = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncFactory.Request.FIRST_TIME.name).get()
            // The first sync's PartsBulkWorker, found by its class-name tag, ends with empty
            // output data because the parts stream was empty.
            assertEquals(emptyMap<String, Any>(), firstSync.single { PartsBulkWorker::class.java.name in it.tags }.outputData.keyValueMap)
            server.putJson("parts", """{"id":"p61","code":"SEAL-61","name":"Pump seal","siteId":"1"}""")
            server.putJson("parts", """{"id":"p62","code":"RING-62","name":"O-ring","siteId":"1"}""")
            Sync2.syncNow(app)
            runWork(SyncFactory.Request.MANUAL.name)

            // Requests made up to here are skipped below, so only the third sync's stream requests
            // are compared.
            val asked = server.requests.size
            Sync2.syncNow(app)
            runWork(SyncFactory.Request.MANUAL.name)

            // Returns the largest "updated" value the server holds for a collection; for parts,
            // that is the larger of p61's and p62's.
            val newest = { collection: String -> server.list(collection).maxOf { (it["updated"] as Number).toLong() } }
            // As sets, the comparison checks that each stream request made by the last sync asked
            // only since the newest stored value.
            assertEquals(
                setOf("GET /v2/parts/stream?since=${newest("parts")}", "GET /v2/assets/readings/stream?since=${newest("assets/readings")}"),
                server.requests.drop(asked).filter { it.startsWith("GET /v2/parts/stream") || it.startsWith("GET /v2/assets/readings/stream") }.toSet()
            )
        } finally {
            readings.forEach { server.remove("assets/readings", it["id"].toString()) }
            listOf("p61", "p62").forEach { server.remove("parts", it) }
            parts.forEach { server.put("parts", it) }
        }
    }

    @Test
    fun aSitesOrWorkOrdersPullThatFailsIsEndedAsFailedInTheSyncLog() {
        // An ordinal and a due date sent as text, which the readers cannot take: both pulls throw.
        server.putJson("sites", """{"id":"s67","name":"North plant","ordinal":"first"}""")
        server.putJson("workorders", """{"id":"675","code":"WO-675","siteId":"1","dueDate":"soon"}""")
        // The bad rows are removed even if sign-in throws, so later tests on the same server do
        // not pull them.
        try {
            signIn()
        } finally {
            server.remove("sites", "s67")
            server.remove("workorders", "675")
        }

        // Each pull's log in the sync log is ended as failed.
        val firstSync = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncFactory.Request.FIRST_TIME.name).get()
        // Each pull's log is keyed in SyncLogSingleton by the id of its work, found in the first
        // sync by the tags "PULLSiteGetWorker" and "PULLWorkOrderBulkWorker". A missing log gives
        // null and fails the check.
        assertEquals(listOf(BaseSyncLog.Result.FAIL, BaseSyncLog.Result.FAIL), listOf("PULLSiteGetWorker", "PULLWorkOrderBulkWorker").map { tag ->
            SyncLogSingleton.instance.operationLogMap[firstSync.single { tag in it.tags }.id.toString()]?.syncResult
        })
    }
}
