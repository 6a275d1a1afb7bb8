package app.edittask

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.lanralio.convert.SyncState
import app.state.SaveResult
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import app.tasks.ui.SimpleTaskViewModelFactory
import fiix.storage.DaoProviders
import fiix.storage.inspection.InspectDisposition
import fiix.storage.inspection.InspectParser
import fiix.storage.inspection.InspectResult
import fiix.storage.task.FiixTask
import fiix.tech.auth.AuthManager
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Storing the work logged on a task (as the log work form hands it over) on a work order the
 * server stand-in gave: time logged on a task with an asset becomes an entry of its logged work,
 * and both reach the server with their single syncs; an inspection stores its result and no entry.
 */
@RunWith(RobolectricTestRunner::class)
class LogWorkSaveTest : ServerRig() {

    private val app get() = SyncRig.app
    private val tasks get() = DaoProviders.provideTaskRepository(app)

    @Before
    fun signIn() {
        server.putJson("workorders", """{"id":"301","code":"WO-301","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"lw1","workOrderId":"301","assetId":"a1","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"lw2","workOrderId":"301","assetId":"a1","description":"Check the seal","type":"INSPECTION","config":"{\"options\":[{\"id\":\"1\",\"label\":\"Pass\",\"type\":\"PASS\"},{\"id\":\"2\",\"label\":\"Fail\",\"type\":\"FAIL\"}]}"}""")
        SyncRig.signIn()
    }

    private fun logWorkOn(task: FiixTask, fill: TaskEditViewModel.() -> Unit): SaveResult? {
        val factory = SimpleTaskViewModelFactory(
            app, task,
            TaskInteractor(app, tasks, DaoProviders.provideTaskInMemoryRepository(app), AuthManager.getUserId(app)),
            DaoProviders.provideParticipantRepository(app)
        )
        val form = ViewModelProvider(ViewModelStore(), factory)[TaskEditViewModel::class.java]
        form.observeResult().observeForever {}
        form.setTask(task)
        form.fill()
        form.saveTask(task)
        form.markSaved()
        SyncRig.waitFor { form.observeResult().value != null }
        return form.observeResult().value
    }

    private fun loggedWorkOf(taskId: String) =
        tasks.findByWorkOrderId("301").filter { it.parentId == taskId && it.type == TaskType.LABOR }

    @Test
    fun timeLoggedOnATaskIsStoredAsItsLoggedWorkAndReachesTheServer() {
        val task = tasks.getTask("lw1").apply {
            effortApplied = 90 * 60_000L
            completionNotes = "Drained and flushed"
            state = TaskStatus.COMPLETE
            completionUserId = ""
        }

        assertEquals(SaveResult.SAVE_CHANGES_SUCCESS, logWorkOn(task) {})

        val entry = loggedWorkOf("lw1").single()
        assertEquals(TaskType.LABOR, entry.type)
        assertEquals(90 * 60_000L, entry.effortApplied)
        assertEquals("Drained and flushed", entry.completionNotes)
        assertEquals(AuthManager.getUserId(app), entry.completionUserId)
        assertEquals(TaskStatus.COMPLETE, tasks.getTask("lw1").state)

        SyncRig.runWork(SingleSyncType.ADD_LOG_WORK.name)
        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)

        val posted = server.list("workorders/tasks/log-work").single { it["taskId"] == "lw1" }
        assertEquals(90 * 60_000.0, (posted["effortApplied"] as Number).toDouble(), 0.0)
        assertEquals("Drained and flushed", posted["notes"])
        assertEquals("COMPLETE", server.get("workorders/tasks", "lw1")!!["state"])
        assertEquals(posted["id"], loggedWorkOf("lw1").single().remoteId)
        assertEquals(listOf(SyncState.SYNCED, SyncState.SYNCED), listOf(tasks.getTask("lw1"), loggedWorkOf("lw1").single()).map { it.syncState })
    }

    @Test
    fun anInspectionStoresItsResultAndLogsNoEntry() {
        val task = tasks.getTask("lw2").apply {
            effortApplied = 15 * 60_000L
            state = TaskStatus.COMPLETE
        }
        val failed = InspectParser.parseConfig(task.config)!!.options.single { it.label == "Fail" }

        assertEquals(SaveResult.SAVE_CHANGES_SUCCESS, logWorkOn(task) {
            inspectResult = InspectResult().apply { option = failed; disposition = InspectDisposition.SET }
        })

        val stored = InspectParser.parseResult(tasks.getTask("lw2").result)!!
        assertEquals(InspectDisposition.SET, stored.disposition)
        assertEquals("2", stored.option!!.id)
        assertEquals(TaskStatus.COMPLETE, tasks.getTask("lw2").state)
        assertTrue(loggedWorkOf("lw2").isEmpty())
    }
}
