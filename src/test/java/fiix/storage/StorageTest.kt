/*
 * Drives the repositories from DaoProviders against the Robolectric application's database: work
 * orders saved with their tasks, sync-state changes, asset rewrites, the in-memory breadcrumb
 * store and a schema migration. The helpers build minimal rows whose code and description come
 * from the id, and the assertions read those values back. The migration test opens its own named
 * Room database instead of the shared one.
 */
package fiix.storage

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.storage.convert.Migrations
import app.storage.convert.SyncState
import app.task.dao.TaskType
import fiix.storage.asset.FiixAsset
import fiix.storage.breadcrumb.Crumb
import fiix.storage.breadcrumb.CrumbNavigation
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    private fun workOrder(remoteId: String) = FiixWorkorder().apply {
        this.remoteId = remoteId
        // The code is "WO-" plus the id, so workOrder("1") is read back as "WO-1".
        code = "WO-$remoteId"
        description = "Replace the pump seal"
    }

    private fun task(remoteId: String, workOrderId: String) = FiixTask().apply {
        this.remoteId = remoteId
        workorderId = workOrderId
        type = TaskType.GENERAL
        description = "Task $remoteId"
        syncState = SyncState.SYNCED
    }

    @Test
    fun workOrderSavedWithItsTasksIsReadBack() {
        val workOrders = DaoProviders.provideWorkOrderRepository(context)
        val tasks = DaoProviders.provideTaskRepository(context)

        workOrders.saveSyncResultRepo(workOrder("1"), SyncState.SYNCED)
        tasks.saveTasksSynced(listOf(task("t1", "1"), task("t2", "1")))

        val stored = workOrders.findByRemoteId("1")
        assertNotNull(stored)
        assertEquals("WO-1", stored.code)
        assertEquals(SyncState.SYNCED, stored.syncState)
        // The tasks come back in the order t1, t2. The cast is needed to reach description on
        // FiixTask.
        assertEquals(listOf("Task t1", "Task t2"), tasks.findByWorkorder("1").map { (it as FiixTask).description })
    }

    @Test
    fun editMarksTheRowModifiedForSync() {
        val workOrders = DaoProviders.provideWorkOrderRepository(context)
        workOrders.saveSyncResultRepo(workOrder("2"), SyncState.SYNCED)

        // Row 2 goes from SYNCED to MODIFIED.
        workOrders.updateSyncStateRepo("2", "edit-1", SyncState.MODIFIED)

        assertEquals(SyncState.MODIFIED, workOrders.getSyncState("2"))
        // The modified row is listed even though DRAFT and CREATED are passed. The test therefore
        // expects rows outside the given states.
        assertEquals(listOf("2"), workOrders.findByStates(SyncState.DRAFT, SyncState.CREATED).map { it.remoteId })
    }

    @Test
    fun assetSyncRewritesTheStoredRowAndALocalSaveMarksItModified() {
        val assets = DaoProviders.provideAssetRepository(context)
        // Both calls write under remote id a1. The second name, "Pump 2", is the one stored, and
        // the row is SYNCED.
        assets.deleteByRemoteIds("sync-1", listOf(FiixAsset().apply { remoteId = "a1"; name = "Pump" }))
        assets.deleteByRemoteIds("sync-2", listOf(FiixAsset().apply { remoteId = "a1"; name = "Pump 2" }))

        val synced = assets.findAsset("a1")
        assertEquals("Pump 2", synced.name)
        assertEquals(SyncState.SYNCED, synced.syncState)

        // Saving the synced asset locally turns it MODIFIED; serialNumber is expected to equal the
        // remote id, a1.
        assets.saveAsset(synced)
        val saved = assets.findAsset("a1")
        assertEquals("a1", saved.serialNumber)
        assertEquals(SyncState.MODIFIED, saved.syncState)
    }

    /** A trail saved with a branch off its root comes back whole: back steps return through the first branch to its root. */
    @Test
    fun aSavedBreadcrumbTrailComesBackWithItsBranches() {
        val paths = DaoProviders.providePathInMemoryRepository(context)
        paths.saveCrumbNavigation("nav", CrumbNavigation("pump").apply { addCrumb(Crumb("seal")); addBranch("motor"); addCrumb(Crumb("fan")) })

        // The trail is looked up by branch id motor under key nav, and !! fails if nothing was
        // saved.
        val saved = paths.findCrumbNavigation("motor", "nav")!!

        // List(3) calls popCrumb in index order, so the list is the pop order: motor, seal, pump.
        assertEquals(listOf("motor", "seal", "pump"), List(3) { saved.popCrumb()?.id })
        assertTrue(saved.isOnRootBranch)
    }

    @Test
    fun migrationKeepsRows() {
        val name = "migration-test.db"
        // A separate file name keeps the shared database untouched. Main-thread queries are
        // allowed because the test calls the DAO directly.
        val first = Room.databaseBuilder(context, FiixDatabase::class.java, name).allowMainThreadQueries().build()
        first.workOrderDao().insertList(listOf(workOrder("3")))
        // The database is closed before the raw rewrite so that Room holds no open connection to
        // the file.
        first.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // Setting the SQLite user_version to 338 makes the next Room open treat the file as
            // that schema version.
            it.version = 338
        }

        // Only MIGRATION_338_339 is supplied. If Room finds no migration path from 338, the open
        // fails rather than keeping the file.
        val migrated = Room.databaseBuilder(context, FiixDatabase::class.java, name)
            .allowMainThreadQueries()
            .addMigrations(Migrations.MIGRATION_338_339)
            .build()

        // The row inserted before the version change survives the migration.
        assertEquals("WO-3", migrated.workOrderDao().findByRemoteId("3").code)
        migrated.close()
    }
}
