package app.tasks.ui

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.UxKeeper
import app.lanralio.convert.SyncState
import app.state.SaveResult
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import fiix.storage.DaoProviders
import fiix.storage.task.FiixTask
import fiix.tech.FiixTechApplication
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.data.interactor.WorkOrderAssetInteractor
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.shadows.ShadowProvidersFirstApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Completing the tasks of a work order from its tasks tab: general and text tasks complete at
 * once (one by one with a swipe, or all with quick complete) and are queued for the task push;
 * a reading task first opens its input and can be swiped back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FiixTechApplication::class, shadows = [ShadowProvidersFirstApplication::class])
class TaskCompletionViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication() as FiixTechApplication
    private val tasks get() = DaoProviders.provideTaskRepository(app)
    private lateinit var viewModel: TaskCompletionViewModel

    private fun task(id: String, type: TaskType) = FiixTask().apply {
        remoteId = id
        workorderId = "101"
        description = "Task $id"
        this.type = type
        syncState = SyncState.SYNCED
    }

    @Before
    fun openTheWorkOrdersTasks() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder()
                .setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor())
                .build()
        )
        tasks.upsertTasks("s1", listOf(task("t1", TaskType.GENERAL), task("t2", TaskType.TEXT), task("t3", TaskType.READING)), emptyList<String>())
        val workOrderAssets = DaoProviders.provideWorkOrderAssetRepository(app)
        viewModel = TaskCompletionViewModel(
            TaskInteractor(app, tasks, DaoProviders.provideTaskInMemoryRepository(app), "u1"),
            WorkOrderAssetInteractor(workOrderAssets, workOrderAssets, DaoProviders.provideAssetRepository(app)),
            UxKeeper(app),
            TaskInspectionHelper()
        )
        viewModel.getTasksLiveData().observeForever {}
        viewModel.getTaskLiveData().observeForever {}
        viewModel.setWorkOrderId("101")
        viewModel.selectAsset(null)
        waitFor { viewModel.getTasksLiveData().value?.size == 3 }
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun shown(id: String) = viewModel.getTasksLiveData().value!!.single { it.remoteId == id }

    private fun stateOf(id: String) = tasks.getTask(id).state

    private fun taskPushQueued() =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(SingleSyncType.UPDATE_TASK.name).get().isNotEmpty()

    @Test
    fun quickCompleteCompletesTheOpenGeneralAndTextTasks() {
        viewModel.completionCounts.observeForever {}
        viewModel.retry()
        waitFor { stateOf("t1") == TaskStatus.COMPLETE }

        assertEquals(TaskStatus.COMPLETE, stateOf("t2"))
        assertEquals(TaskStatus.INCOMPLETE, stateOf("t3"))
        assertEquals("u1", tasks.getTask("t1").completionUserId)
        assertEquals(SyncState.MODIFIED, tasks.getTask("t1").syncState)
        assertTrue(taskPushQueued())
        waitFor { viewModel.completionCounts.value == (2 to 3) }
    }

    @Test
    fun aSwipeCompletesAGeneralTaskAtOnce() {
        viewModel.completeReading(shown("t1"), null, null)
        waitFor { stateOf("t1") == TaskStatus.COMPLETE }

        assertEquals(TaskStatus.INCOMPLETE, stateOf("t2"))
        assertEquals(SaveResult.SAVE_CHANGES_SUCCESS, viewModel.saveEvents.value!!.getValue())
        assertTrue(taskPushQueued())
    }

    @Test
    fun aReadingTaskWaitsForItsValueAndCanBeSwipedBack() {
        viewModel.completeReading(shown("t3"), null, null)
        waitFor { shown("t3").state == TaskStatus.SWIPE_IN_PROGRESS }
        assertTrue(viewModel.isReadingLocked(shown("t3"), ""))

        viewModel.undoTaskComplete("t3")
        viewModel.reloadTasks()
        waitFor { shown("t3").state == TaskStatus.INCOMPLETE }

        assertEquals(TaskStatus.INCOMPLETE, stateOf("t3"))
        assertEquals(false, taskPushQueued())
    }
}
