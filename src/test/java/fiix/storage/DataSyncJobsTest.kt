/*
 * Each test loads records into the test server with putJson or stores a row locally, signs in, and
 * then runs one piece of work. That work is either a named sync request or a single sync type, run
 * through runWork under that name. The assertions then check both sides: server.list and
 * server.get for what was posted or patched, and the repositories for the row's id and sync state.
 * The down-sync tests add their records before signIn, because signing in is what brings them into
 * storage; no separate sync runs before the first reads.
 */
package fiix.storage

import android.net.Uri
import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.storage.convert.EntityType
import app.storage.convert.SyncState
import app.data.ItemSelection
import app.ui.createLaborTask
import fiix.storage.attachment.FiixAttachment
import fiix.storage.customfield.CustomField
import fiix.storage.reading.FiixMeterReading
import fiix.tech.auth.AuthManager
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.data.interactor.WOPartInteractor
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.part.StockInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.math.BigDecimal

/**
 * The data jobs as the signed-in program runs them: what the server stand-in holds comes down with
 * the sync into the repositories, and what the technician records through them goes up with its
 * single sync and leaves its row synced.
 */
@RunWith(RobolectricTestRunner::class)
class DataSyncJobsTest : ServerRig() {

    @Test
    fun sitesAndParticipantsComeWithTheSyncAndASiteTheServerDropsGoes() {
        // Two sites are stored so that removing s2 later can be told apart from an empty reload.
        server.putJson("sites", """{"id":"s1","name":"North plant"}""")
        server.putJson("sites", """{"id":"s2","name":"South plant"}""")
        // The participant belongs to site s1 and is loaded below by its participant id, u9.
        server.putJson("sites/participants", """{"id":"sp1","siteId":"s1","participantId":"u9","displayName":"Dana Fox","type":"USER","active":true}""")
        signIn()

        // signIn alone has filled the site and participant repositories.
        val sites = DaoProviders.provideSiteRepository(app)
        assertEquals(listOf("North plant", "South plant"), sites.allSites.mapNotNull { it.name }.sorted())
        assertEquals(listOf("Dana Fox"), DaoProviders.provideParticipantRepository(app).loadUserDetails(listOf("u9")).map { it.displayName })

        // syncNow queues the manual request, and runWork executes it. The local s2 row is then
        // gone because the server no longer lists it.
        server.remove("sites", "s2")
        Sync2.syncNow(app)
        runWork(SyncFactory.Request.MANUAL.name)

        assertEquals(listOf("North plant"), sites.allSites.mapNotNull { it.name })
    }

    @Test
    fun workLoggedOnATaskIsPostedAndItsRowTakesTheServersId() {
        server.putJson("workorders", """{"id":"201","code":"WO-201","siteId":"1","description":"Service the fan"}""")
        server.putJson("workorders/tasks", """{"id":"t21","workOrderId":"201","assetId":"e21","description":"Clean the blades","type":"GENERAL"}""")
        signIn()
        val tasks = DaoProviders.provideTaskRepository(app)
        val interactor = TaskInteractor(app, tasks, DaoProviders.provideTaskInMemoryRepository(app), AuthManager.getUserId(app))

        val labor = tasks.getTask("t21").createLaborTask().apply {
            effortApplied = 5_400_000
            completionUserId = AuthManager.getUserId(app)
        }
        // This test makes no Sync2.singleSync call, so the ADD_LOG_WORK work run next has to come
        // from addTask.
        interactor.addTask(labor)
        runWork(SingleSyncType.ADD_LOG_WORK.name)

        // single() fails if nothing was posted or if more than one body was posted.
        val posted = server.list("workorders/tasks/log-work").single()
        assertEquals("t21", posted["taskId"])
        // JSON numbers can decode to different boxed types, so the value is widened to Long before
        // the comparison.
        assertEquals(5_400_000L, (posted["effortApplied"] as Number).toLong())
        // The row is looked up under the id the server assigned, which shows it moved to that id.
        val stored = tasks.getTask(posted["id"].toString())
        assertEquals(SyncState.SYNCED, stored.syncState)
        assertNull(tasks.getTask(labor.remoteId))
    }

    @Test
    fun quickCompletedTasksArePatchedByTheirSingleSyncAndEndSynced() {
        server.putJson("workorders", """{"id":"202","code":"WO-202","siteId":"1","description":"Inspect the belt"}""")
        server.putJson("workorders/tasks", """{"id":"t22","workOrderId":"202","description":"Check the tension","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t23","workOrderId":"202","description":"Note the wear","type":"TEXT"}""")
        signIn()
        val tasks = DaoProviders.provideTaskRepository(app)
        val interactor = TaskInteractor(app, tasks, DaoProviders.provideTaskInMemoryRepository(app), AuthManager.getUserId(app))
        // The work order id is set before loading, so loadTasks(null) reads the tasks of 202: t22
        // (GENERAL) and t23 (TEXT).
        interactor.setWorkOrderId("202")
        interactor.loadTasks(null)

        // completeQuickTasks returns true here. Both tasks are then patched with state COMPLETE,
        // whatever their type.
        assertTrue(interactor.completeQuickTasks())
        runWork(SingleSyncType.UPDATE_TASK.name)

        assertEquals(listOf("COMPLETE", "COMPLETE"), listOf("t22", "t23").map { server.get("workorders/tasks", it)!!["state"] })
        // listByWorkOrderId gives one state per task, and distinct collapses them. A lone SYNCED
        // means every task of 202 ended synced.
        assertEquals(listOf(SyncState.SYNCED), tasks.listByWorkOrderId("202").distinct())
    }

    @Test
    fun aPartTakenFromStockAndAStockEditGoUpWithTheirSingleSyncs() {
        server.putJson("workorders", """{"id":"601","code":"WO-601","siteId":"1","description":"Change the filter"}""")
        server.putJson("parts", """{"id":"p61","code":"FLT-1","name":"Air filter","siteId":"1"}""")
        server.putJson("parts/stock", """{"id":"st61","partId":"p61","siteId":"1","quantityOnHand":5.0,"aisle":"A","row":"1","bin":"1"}""")
        signIn()
        val stock = DaoProviders.provideStockRepository(app)
        val workOrderParts = DaoProviders.provideWorkOrderPartRepository(app)
        val interactor = WOPartInteractor(stock, DaoProviders.provideStockInMemoryRepository(app),
            DaoProviders.providePartRepository(app), DaoProviders.providePartInMemoryRepository(app),
            workOrderParts, DaoProviders.provideWorkOrderPartInMemoryRepository(app))

        // The part is tied to asset e61, work order 601 and stock st61, and consumedQuantity is
        // set before the insert.
        val part = interactor.createWorkOrderPartFromStock("e61", "601", "st61").apply { consumedQuantity = 2.0 }
        workOrderParts.insertPart(part)
        // singleSync queues ADD_WORK_ORDER_PART, and runWork runs the work queued under that same
        // name.
        Sync2.singleSync(app, SingleSyncType.ADD_WORK_ORDER_PART)
        runWork(SingleSyncType.ADD_WORK_ORDER_PART.name)

        val posted = server.list("workorders/parts").single()
        // partName reaches the post from part p61 through stock st61. The test never sets it on
        // the part.
        assertEquals(listOf("601", "st61", "Air filter"), listOf(posted["workOrderId"], posted["stockId"], posted["partName"]))
        assertEquals(SyncState.SYNCED, workOrderParts.getPartByRemoteId(posted["id"].toString()).syncState)

        // The bin goes from 1 to 9. The result is compared by equality with a fresh Success().
        assertEquals(ItemSelection.Success(), StockInteractor(stock).updateStockARB(stock.getStock("st61").apply { bin = "9" }))
        Sync2.singleSync(app, SingleSyncType.UPDATE_STOCK)
        runWork(SingleSyncType.UPDATE_STOCK.name)

        assertEquals("9", server.get("parts/stock", "st61")!!["bin"])
        assertEquals(SyncState.SYNCED, stock.getStock("st61").syncState)
    }

    @Test
    fun aSubmittedCycleCountIsPatchedWithItsCountedLineAndBothEndSynced() {
        server.putJson("parts/stock", """{"id":"cs7","partId":"p71","siteId":"1","quantityOnHand":4.0,"bin":"A"}""")
        server.putJson("cyclecounts", """{"id":"cc7","siteId":"1","cycleCountStocks":[
            {"id":"ccl7","cycleCountId":"cc7","stockId":"cs7"},{"id":"ccl8","cycleCountId":"cc7","stockId":"cs7"}]}""")
        signIn()
        val counts = DaoProviders.provideCycleCountRepository(app)
        val lines = DaoProviders.provideCycleCountStockRepository(app)
        // Both lines of cc7 are stored from the nested cycleCountStocks array.
        assertEquals(listOf("ccl7", "ccl8"), lines.findByCycleCountId("cc7").mapNotNull { it.cycleCountStock?.remoteId }.sorted())

        // As the count screen submits it: the count, then the counted line, then the push.
        counts.markModifiedBy("cc7", "u5")
        // Only ccl7 is marked, with quantity 6.0; ccl8 is left unchanged.
        lines.markQuantityModified(6.0, "ccl7", "u5")
        Sync2.singleSync(app, SingleSyncType.UPDATE_CYCLE_COUNT)
        runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)

        val sent = server.get("cyclecounts", "cc7")!!
        assertEquals("u5", sent["completedBy"])
        // single() proves the patch carries only the marked line, ccl7, and leaves ccl8 out.
        val sentLine = (sent["cycleCountStocks"] as List<*>).single() as Map<*, *>
        assertEquals(listOf<Any?>("ccl7", 6.0, "u5"),
            listOf(sentLine["id"], (sentLine["quantityStockCount"] as Number).toDouble(), sentLine["countedBy"]))
        // No row stays MODIFIED, either in the count table or among cc7's lines.
        assertTrue(counts.findBySyncState(SyncState.MODIFIED).isEmpty())
        assertTrue(lines.findBySyncStateAndCycleCount(SyncState.MODIFIED, "cc7").isEmpty())
    }

    @Test
    fun aFileAddedToAWorkOrderIsUploadedAndItsRowIsSynced() {
        server.putJson("workorders", """{"id":"301","code":"WO-301","siteId":"1","description":"Fix the door"}""")
        signIn()
        // A real file is written under filesDir so the upload can read its bytes through the file
        // Uri.
        val file = File(app.filesDir, "door.txt").apply { writeText("hinge worn") }
        val attachments = DaoProviders.provideAttachmentRepository(app)
        attachments.insert(FiixAttachment().apply {
            remoteId = "local-file"
            name = "door.txt"
            contentType = "text/plain"
            type = AttachmentType.DOCUMENT
            parentId = "301"
            parentType = OwnerType.WORK_ORDER
            holderType = ParentType.WORKORDER
            size = file.length()
            systemContentUri = Uri.fromFile(file)
            // The CREATED state is what selects this row for the ADD_ATTACHMENT run.
            syncState = SyncState.CREATED
        })

        Sync2.singleSync(app, SingleSyncType.ADD_ATTACHMENT)
        runWork(SingleSyncType.ADD_ATTACHMENT.name)

        val uploaded = server.list("files").single()
        assertEquals("301", uploaded["parentId"])
        // The server keeps the uploaded bytes under the file id, and they match the text written
        // above.
        assertEquals("hinge worn", String(server.fileContent(uploaded["id"].toString())!!))
        val stored = attachments.listByWorkOrder("301").single()
        assertEquals(uploaded["id"], stored.remoteId)
        assertEquals(SyncState.SYNCED, stored.syncState)
    }

    @Test
    fun aCreatedReadingIsPostedOnceAndEndsSyncedThoughItsSingleSyncRunsTwice() {
        signIn()
        // The reading is inserted straight through the DAO in state CREATED, with no repository
        // call that could queue work.
        FiixDatabase.getDatabase(app).readingDao().insert(FiixMeterReading().apply {
            remoteId = "local-reading"
            assetId = "e31"
            name = "Pressure"
            value = BigDecimal("4.5")
            syncState = SyncState.CREATED
        })

        // The second pass finds no CREATED reading left by the first, so the server still holds a
        // single reading.
        repeat(2) {
            Sync2.singleSync(app, SingleSyncType.ADD_METER_READING)
            runWork(SingleSyncType.ADD_METER_READING.name)
        }

        assertEquals("e31", server.list("assets/readings").single()["assetId"])
        // Unlike the task and the attachment, the reading keeps its local remoteId after the post.
        assertEquals(listOf("local-reading"), DaoProviders.provideLotDao(app).findByState(SyncState.SYNCED).map { it.remoteId })
    }

    @Test
    fun anEditedCustomFieldIsPatchedAndItsPendingRowGoes() {
        signIn()
        val fields = DaoProviders.provideCustomFieldsRepo(app)
        // saveFieldData stores the starting values, A-1 and Acme, for entity 401.
        fields.saveFieldData(listOf(
            CustomField("401", EntityType.WORKORDER, "Serial", "A-1"),
            CustomField("401", EntityType.WORKORDER, "Vendor", "Acme"),
        ))

        // markFieldsModified records the new values, which become the rows the single sync sends.
        fields.markFieldsModified(listOf(
            CustomField("401", EntityType.WORKORDER, "Serial", "A-2"),
            CustomField("401", EntityType.WORKORDER, "Vendor", "Apex"),
        ))
        Sync2.singleSync(app, SingleSyncType.UPDATE_CUSTOM_FIELD)
        runWork(SingleSyncType.UPDATE_CUSTOM_FIELD.name)

        // The predicate picks the body sent for entity 401, and single fails if there were two.
        val sent = server.list("customfields/values").single { it["entityId"] == "401" }
        assertEquals(listOf("Serial" to "A-2", "Vendor" to "Apex"),
            (sent["data"] as List<*>).map { it as Map<*, *>; it["id"] to it["value"] })
        // An empty list means the pending rows were removed once the patch went up.
        assertTrue(fields.getModifiedFields().isEmpty())
    }
}
