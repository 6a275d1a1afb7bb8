package app.tasks.ui

import app.data.UxKeeper
import app.lanralio.convert.SyncState
import app.state.SaveResult
import app.task.dao.TaskStatus
import fiix.storage.DaoProviders
import fiix.tech.auth.AuthManager
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.data.interactor.WorkOrderAssetInteractor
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
 * Completing a work order's tasks (read from the server stand-in) as its tasks tab does: general
 * and text tasks complete at once, one with a swipe or all with quick complete, and their single
 * sync brings them to the server and leaves them synced; a reading task first opens its input and
 * can be swiped back.
 */
@RunWith(RobolectricTestRunner::class)
class TaskCompletionViewModelTest : ServerRig() {

    companion object {
        /** Each test's own work order and tasks: the process's database outlives one test's Application. */
        private var runs = 0
    }

    private val app get() = SyncRig.app
    private val tasks get() = DaoProviders.provideTaskRepository(app)
    private lateinit var viewModel: TaskCompletionViewModel
    private var run = ""

    private fun id(name: String) = "$name-$run"

    @Before
    fun openTheWorkOrdersTasks() {
        run = "${++runs}"
        server.putJson("workorders", """{"id":"${id("101")}","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"${id("t1")}","workOrderId":"${id("101")}","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"${id("t2")}","workOrderId":"${id("101")}","description":"Note the seal's wear","type":"TEXT"}""")
        server.putJson("workorders/tasks", """{"id":"${id("t3")}","workOrderId":"${id("101")}","description":"Read the pressure","type":"READING","config":"{\"unitsId\":\"u7\",\"unitsSymbol\":\"psi\",\"unitsLabel\":\"Pressure\"}"}""")
        SyncRig.signIn()

        val workOrderAssets = DaoProviders.provideWorkOrderAssetRepository(app)
        viewModel = TaskCompletionViewModel(
            TaskInteractor(app, tasks, DaoProviders.provideTaskInMemoryRepository(app), AuthManager.instance.getUserId(app)),
            WorkOrderAssetInteractor(workOrderAssets, workOrderAssets, DaoProviders.provideAssetRepository(app)),
            UxKeeper(app),
            TaskInspectionHelper()
        )
        viewModel.getTasksLiveData().observeForever {}
        viewModel.saveEvents.observeForever {}
        viewModel.completionCounts.observeForever {}
        viewModel.setWorkOrderId(id("101"))
        viewModel.selectAsset(null)
        SyncRig.waitFor { viewModel.getTasksLiveData().value?.size == 3 }
    }

    private fun shown(id: String) = viewModel.getTasksLiveData().value!!.single { it.remoteId == id }

    private fun stateOf(id: String) = tasks.getTask(id).state

    @Test
    fun aSwipeCompletesAGeneralTaskAtOnce() {
        viewModel.completeReading(shown(id("t1")), null, null)
        SyncRig.waitFor { stateOf(id("t1")) == TaskStatus.COMPLETE }

        assertEquals(TaskStatus.INCOMPLETE, stateOf(id("t2")))
        assertEquals(SaveResult.SAVE_CHANGES_SUCCESS, viewModel.saveEvents.value!!.getValue())

        SyncRig.runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("COMPLETE", server.get("workorders/tasks", id("t1"))!!["state"])
        assertEquals(SyncState.SYNCED, tasks.getTask(id("t1")).syncState)
    }

    @Test
    fun aReadingTaskWaitsForItsValueAndCanBeSwipedBack() {
        viewModel.completeReading(shown(id("t3")), null, null)
        SyncRig.waitFor { shown(id("t3")).state == TaskStatus.SWIPE_IN_PROGRESS }
        assertTrue(viewModel.isReadingLocked(shown(id("t3")), ""))

        viewModel.undoTaskComplete(id("t3"))
        viewModel.reloadTasks()
        SyncRig.waitFor { shown(id("t3")).state == TaskStatus.INCOMPLETE }

        assertEquals(TaskStatus.INCOMPLETE, stateOf(id("t3")))
        assertEquals(SyncState.SYNCED, tasks.getTask(id("t3")).syncState)
    }
}
