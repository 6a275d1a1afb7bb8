package app.tasks.ui

import androidx.work.WorkManager
import app.data.UxKeeper
import app.lanralio.convert.SyncState
import app.state.SaveResult
import app.task.dao.TaskStatus
import fiix.storage.DaoProviders
import fiix.tech.FiixTechApplication
import fiix.tech.auth.AuthManager
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.data.interactor.WorkOrderAssetInteractor
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.shadows.ShadowProvidersFirstApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ApiServer

/**
 * Completing a work order's tasks (read from the server stand-in) as its tasks tab does: general
 * and text tasks complete at once, one with a swipe or all with quick complete, and are queued for
 * their single sync; a reading task first opens its input and can be swiped back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FiixTechApplication::class, shadows = [ShadowProvidersFirstApplication::class])
class TaskCompletionViewModelTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    private val app get() = SyncRig.app
    private val tasks get() = DaoProviders.provideTaskRepository(app)
    private lateinit var viewModel: TaskCompletionViewModel

    @Before
    fun openTheWorkOrdersTasks() {
        SyncRig.startWorkManager()
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"t1","workOrderId":"101","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t2","workOrderId":"101","description":"Note the seal's wear","type":"TEXT"}""")
        server.putJson("workorders/tasks", """{"id":"t3","workOrderId":"101","description":"Read the pressure","type":"READING","config":"{\"unitsId\":\"u7\",\"unitsSymbol\":\"psi\",\"unitsLabel\":\"Pressure\"}"}""")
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
        viewModel.setWorkOrderId("101")
        viewModel.selectAsset(null)
        SyncRig.waitFor { viewModel.getTasksLiveData().value?.size == 3 }
    }

    private fun shown(id: String) = viewModel.getTasksLiveData().value!!.single { it.remoteId == id }

    private fun stateOf(id: String) = tasks.getTask(id).state

    @Test
    fun quickCompleteCompletesTheOpenGeneralAndTextTasksAndQueuesTheirPush() {
        viewModel.retry()
        SyncRig.waitFor { stateOf("t1") == TaskStatus.COMPLETE && stateOf("t2") == TaskStatus.COMPLETE }

        assertEquals(TaskStatus.INCOMPLETE, stateOf("t3"))
        SyncRig.waitFor { viewModel.completionCounts.value == (2 to 3) }
        assertEquals(SyncState.MODIFIED, tasks.getTask("t1").syncState)
        assertEquals(SyncState.MODIFIED, tasks.getTask("t2").syncState)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork(SingleSyncType.UPDATE_TASK.name).get().isNotEmpty())
    }

    @Test
    fun aSwipeCompletesAGeneralTaskAtOnce() {
        viewModel.completeReading(shown("t1"), null, null)
        SyncRig.waitFor { stateOf("t1") == TaskStatus.COMPLETE }

        assertEquals(TaskStatus.INCOMPLETE, stateOf("t2"))
        assertEquals(SaveResult.SAVE_CHANGES_SUCCESS, viewModel.saveEvents.value!!.getValue())
        assertEquals(SyncState.MODIFIED, tasks.getTask("t1").syncState)
    }

    @Test
    fun aReadingTaskWaitsForItsValueAndCanBeSwipedBack() {
        viewModel.completeReading(shown("t3"), null, null)
        SyncRig.waitFor { shown("t3").state == TaskStatus.SWIPE_IN_PROGRESS }
        assertTrue(viewModel.isReadingLocked(shown("t3"), ""))

        viewModel.undoTaskComplete("t3")
        viewModel.reloadTasks()
        SyncRig.waitFor { shown("t3").state == TaskStatus.INCOMPLETE }

        assertEquals(TaskStatus.INCOMPLETE, stateOf("t3"))
        assertEquals(SyncState.SYNCED, tasks.getTask("t3").syncState)
    }
}
