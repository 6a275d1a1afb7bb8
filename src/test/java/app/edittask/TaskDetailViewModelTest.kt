package app.edittask

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import app.lanralio.convert.SyncState
import app.state.SaveResult
import app.task.dao.TaskType
import app.tasks.ui.TaskViewModelFactory
import app.ui.TaskBuilder
import fiix.storage.DaoProviders
import fiix.storage.task.FiixTask
import fiix.tech.FiixTechApplication
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Saving the task editor's form: an edited task is stored as modified and queued for the task
 * patch; a new one is stored as created and queued for the task post.
 */
@RunWith(RobolectricTestRunner::class)
class TaskDetailViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication() as FiixTechApplication
    private val tasks get() = DaoProviders.provideTaskRepository(app)

    @Before
    fun workManager() = SyncRig.startWorkManager()

    private fun editor(task: FiixTask): TaskDetailViewModel {
        val factory = TaskViewModelFactory(
            app, task,
            TaskInteractor(app, tasks, DaoProviders.provideTaskInMemoryRepository(app), "u1"),
            DaoProviders.provideParticipantRepository(app),
            DaoProviders.provideAssetRepository(app),
            DaoProviders.provideUnitOfMeasureRepository(app)
        )
        return ViewModelProvider(ViewModelStore(), factory)[TaskDetailViewModel::class.java]
    }

    private fun savedWith(editor: TaskDetailViewModel): SaveResult? {
        editor.saveResult.observeForever {}
        editor.save()
        repeat(200) {
            ShadowLooper.idleMainLooper()
            editor.saveResult.value?.let { return it }
            Thread.sleep(20)
        }
        return editor.saveResult.value
    }

    private fun queued(type: SingleSyncType) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(type.name).get().isNotEmpty()

    @Test
    fun anEditedTaskIsStoredAsModifiedAndQueuedForItsPatch() {
        tasks.upsertTasks("s1", listOf(FiixTask().apply {
            remoteId = "t1"; workorderId = "101"; assetId = "a1"; description = "Drain the pump"
            type = TaskType.GENERAL; syncState = SyncState.SYNCED
        }), emptyList<String>())
        val task = tasks.getTask("t1").apply { description = "Drain and flush the pump" }

        assertEquals(SaveResult.SAVE_CHANGES_SUCCESS, savedWith(editor(task)))

        assertEquals("Drain and flush the pump", tasks.getTask("t1").description)
        assertEquals(SyncState.MODIFIED, tasks.getTask("t1").syncState)
        assertTrue(queued(SingleSyncType.UPDATE_TASK))
    }

    @Test
    fun aNewTaskIsStoredAsCreatedAndQueuedForItsPost() {
        val task = TaskBuilder.buildTask(FiixTask(), "a1", "101", null, null).apply { description = "Check the seal" }

        assertEquals(SaveResult.SAVE_CHANGES_SUCCESS, savedWith(editor(task)))

        val stored = tasks.getTask(task.remoteId)
        assertEquals("Check the seal", stored.description)
        assertEquals(SyncState.CREATED, stored.syncState)
        assertTrue(queued(SingleSyncType.ADD_TASK))
    }
}
