package app.norbevel

import app.lanralio.convert.SyncState
import fiix.storage.FiixDatabase
import fiix.storage.norbevel.subfeatures.misccosttype.NorbeVelTypeRepository
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.NorbeVelSyncManager

/**
 * A misc cost added through the form's view model (over the program's own interactor and
 * database) is stored, and its single sync posts it to the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NorbeVelCostSyncTest : ServerRig() {

    @Test
    fun aNewCostIsStoredAndPostedOnItsSync() {
        signIn()
        val db = FiixDatabase.getDatabase(app)
        val costs = NorbeVelSyncManager(db.norbeVelDao())
        val viewModel = NorbeVelViewModel(AddEditCostInteractor(app, costs, NorbeVelTypeRepository(db.norbeVelTypeDao())))

        viewModel.saveCost("101", "Gasket", 2.0, 3.5, 7.0, null, null, null, null, isEdit = false)
        assertEquals("Gasket", costs.findBySyncState(SyncState.CREATED).single().description)

        runWork("ADD_MISC_COST")

        val synced = costs.findBySyncState(SyncState.SYNCED).single()
        assertEquals("Gasket", server.get("workorders/costs", synced.remoteId)!!["description"])
    }
}
