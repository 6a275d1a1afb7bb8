/*
 * Each test drives one repository the way a sync worker would, then reads back remote ids and sync
 * states. The task helper defaults to work order wo-1, but each test passes its own work-order id,
 * and the per-work-order listings read only that id. The expected failure is declared on the test
 * annotation rather than caught.
 */
package fiix.storage

import app.storage.convert.SyncState
import app.task.dao.TaskType
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorder
import fiix.storage.workorder.FiixWorkorderPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The storage rules the sync workers rest on: a posted row moves to the server's id, an id check
 * removes only what the server reports gone, a work order is replaced by the server's copy.
 */
@RunWith(RobolectricTestRunner::class)
class SyncStorageRulesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * The state has no default, so each test states which sync state its task starts in.
     */
    private fun task(remoteId: String, state: SyncState, workOrderId: String = "wo-1") = FiixTask().apply {
        this.remoteId = remoteId
        workorderId = workOrderId
        type = TaskType.GENERAL
        description = "Task $remoteId"
        syncState = state
    }

    @Test
    fun postedTaskMovesToTheServerIdAndIsSynced() {
        val tasks = DaoProviders.provideTaskRepository(context)
        tasks.insertTask(task("local-1", SyncState.CREATED, "wo-post"))

        // Both calls use the same local and server ids. Afterwards the local id finds nothing, and
        // the row is SYNCED under srv-1.
        tasks.updateSyncState("local-1", "srv-1", SyncState.SYNCED, true)
        tasks.updateRemoteId("local-1", "srv-1")

        assertNull(tasks.findByRemoteId("local-1"))
        assertEquals(SyncState.SYNCED, tasks.findByRemoteId("srv-1").syncState)
        // listByWorkOrderId returns one sync state per task of the work order.
        assertEquals(listOf(SyncState.SYNCED), tasks.listByWorkOrderId("wo-post"))
    }

    /**
     * The test passes only if DuplicateKeyException is thrown.
     */
    @Test(expected = DuplicateKeyException::class)
    fun postedTaskWhoseServerIdIsAlreadyStoredRaisesDuplicateKey() {
        val tasks = DaoProviders.provideTaskRepository(context)
        tasks.insertTask(task("srv-2", SyncState.SYNCED, "wo-dup"))
        tasks.insertTask(task("local-2", SyncState.CREATED, "wo-dup"))

        // srv-2 is already stored, so moving local-2 onto that id collides.
        tasks.updateRemoteId("local-2", "srv-2")
    }

    @Test
    fun idCheckRemovesOnlyTheTasksTheServerReports() {
        val tasks = DaoProviders.provideTaskRepository(context)
        tasks.insertTask(task("a", SyncState.DRAFT, "wo-check"))
        tasks.insertTask(task("b", SyncState.CREATED, "wo-check"))
        tasks.insertTask(task("c", SyncState.SYNCED, "wo-check"))

        // The id check asks about the stored tasks other than drafts and unsent ones.
        assertTrue("c" in tasks.findByStates(SyncState.DRAFT, SyncState.CREATED))
        // As at 291, the states passed are excluded: c (SYNCED) is listed, while a (DRAFT) and b
        // (CREATED) are not.
        assertTrue(tasks.findByStates(SyncState.DRAFT, SyncState.CREATED).none { it == "a" || it == "b" })
        // Only b is removed; a and c stay.
        tasks.deleteAll(listOf("b"))

        // The ids are sorted, so the assertion does not depend on the order the rows are stored
        // in.
        assertEquals(listOf("a", "c"), tasks.findByWorkOrderId("wo-check").map { it.remoteId }.sorted())
    }

    @Test
    fun postedPartMovesToTheServerIdAndItsStatesAreListedForItsWorkOrder() {
        val parts = DaoProviders.provideWorkOrderPartRepository(context)
        parts.upsertPart(FiixWorkorderPart().apply {
            remoteId = "p-local"
            workorderId = "wo-2"
            syncState = SyncState.CREATED
        })

        // The part moves from p-local to p-9 in state SYNCED.
        parts.updateSyncState("p-local", "p-9", SyncState.SYNCED, true, false)

        assertNull(parts.getPartByRemoteId("p-local"))
        assertEquals(SyncState.SYNCED, parts.getPartByRemoteId("p-9").syncState)
        assertEquals(listOf(SyncState.SYNCED), parts.listByWorkOrderId("wo-2"))
    }

    @Test
    fun serverCopyReplacesTheStoredWorkOrder() {
        val workOrders = DaoProviders.provideWorkOrderRepository(context)
        workOrders.saveSyncResult(FiixWorkorder().apply { remoteId = "rules-7"; code = "old" }, SyncState.SYNCED)

        // The server copy replaces the row by deleting it by remote id and then inserting the new
        // copy.
        workOrders.deleteByRemoteIdList(listOf("rules-7"))
        workOrders.insert(FiixWorkorder().apply { remoteId = "rules-7"; code = "new"; syncState = SyncState.SYNCED })

        assertEquals("new", workOrders.findByRemoteId("rules-7").code)
        // A count of 1 shows the row was replaced, not duplicated.
        assertEquals(1, workOrders.findByStates(SyncState.DRAFT, SyncState.CREATED).count { it.remoteId == "rules-7" })
    }
}
