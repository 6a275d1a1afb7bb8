/*
 * Checks that WorkOrderQuery keeps an OR of status and priority together before adding the site
 * with AND. Three work orders are saved as synced, and the built query runs against the app
 * database. The remote ids it returns are then compared.
 */
package app.workorder4

import app.storage.convert.SyncState
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.workorder.FiixWorkorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkOrderQueryTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aConditionJoinedWithAndAfterAnOrAppliesToBothOfItsTerms() {
        val workOrders = DaoProviders.provideWorkOrderRepository(context)
        // Each order's priority is "p" plus its id, so only order 3 has p3. Order 1 matches on
        // status and site, order 2 has status s1 but site-2, and order 3 matches on priority and
        // site-1.
        listOf(Triple("1", "s1", "site-1"), Triple("2", "s1", "site-2"), Triple("3", "s2", "site-1")).forEach { (id, status, site) ->
            workOrders.saveSyncResultRepo(FiixWorkorder().apply { remoteId = id; statusId = status; siteId = site; priorityId = "p$id" }, SyncState.SYNCED)
        }
        // Status s1 or priority p3, on site-1.
        val query = WorkOrderQuery(false).setStatusIds(setOf("s1")).setPriorityIds(setOf("p3"), false).setSiteId("site-1").build()

        val found = FiixDatabase.getDatabase(context).query(query).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("remote_id")) else null }.toList()
        }
        // If the site applied only to the priority term, order 2 would be found too; comparing as
        // sets ignores the query's row order.
        assertEquals(setOf("1", "3"), found.toSet())
    }
}
