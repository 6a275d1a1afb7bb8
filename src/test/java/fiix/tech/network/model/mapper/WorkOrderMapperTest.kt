/*
 * Checks that a WorkOrderDto mapped into a stored work order and back keeps its fields and its one
 * task. The stored copy comes out SYNCED, and the DTO rebuilt from it carries the same ids, texts
 * and signature flag.
 */
package fiix.tech.network.model.mapper

import app.storage.convert.SyncState
import fiix.storage.task.FiixTask
import fiix.tech.network.model.dto.TaskDto
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.mapper.extensions.mapToWorkOrder
import fiix.tech.network.model.mapper.extensions.mapToWorkOrderDto
import org.junit.Assert.assertEquals
import org.junit.Test

class WorkOrderMapperTest {

    @Test
    fun aWorkOrderFromTheServerKeepsItsFieldsAndTasksBothWays() {
        val dto = WorkOrderDto(
            remoteId = "wo-1", code = "WO-1", description = "Fix pump", scancode = "SC-1", problemId = "p-1",
            isSignatureRequired = true, tasks = listOf(TaskDto(remoteId = "t-1", workorderId = "wo-1", description = "Check seal")),
        )

        val stored = dto.mapToWorkOrder()
        assertEquals(SyncState.SYNCED, stored.syncState)
        // The stored tasks are held loosely typed, so the single task is cast to FiixTask to read
        // its description.
        assertEquals("Check seal", (stored.tasks!!.single() as FiixTask).description)

        val sent = stored.mapToWorkOrderDto()
        // All six fields are compared as one list, so a single assertion covers them and a failure
        // prints every value side by side.
        assertEquals(listOf("wo-1", "WO-1", "Fix pump", "SC-1", "p-1", true), listOf(sent.remoteId, sent.code, sent.description, sent.scancode, sent.problemId, sent.isSignatureRequired))
        assertEquals("t-1", sent.tasks!!.single().remoteId)
    }
}
