/*
 * Checks FailureCodesViewModel's save path under Robolectric. A work order is stored locally as
 * synced, loaded into the view model, given a problem pick and saved. The view model is built
 * lazily from the app's Room database, a Retrofit FiixService, the work order repository and
 * tenant settings, so it is created inside each test after the @Before step has set WorkManager to
 * its synchronous test mode. The save is judged three ways: by the view model's selection flag, by
 * the unique UPDATE_WORK_ORDER work it enqueues, and by the stored work order's problem id and
 * sync state.
 */
package app.failurecodes

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.storage.convert.SyncState
import app.storage.failurecodes.AssetDao
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.FiixService
import fiix.tech.network.adapter.ResultCallAdapterFactory
import fiix.tech.network.service.workOrder.WorkOrderServiceImpl
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Closing out with failure codes: when a pick counts as a change to save, and what saving does. */
@RunWith(RobolectricTestRunner::class)
class FailureCodesViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy so that the database, the Retrofit service and the repositories are first created
     * inside a test, after WorkManager has been set up for it.
     */
    private val viewModel by lazy {
        val db = FiixDatabase.getDatabase(app)
        // Retrofit requires a base URL to build; a loopback address is given, with the program's
        // call adapter and Moshi for JSON bodies.
        val service = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
            .build().create(FiixService::class.java)
        FailureCodesViewModel(
            AssetDao(db.failureCodeDao(), db.failureCodeLinkDao()),
            DaoProviders.provideWorkOrderRepository(app),
            WorkOrderServiceImpl(service),
            TenantSettingsStore(app),
        )
    }

    /**
     * Reads the WorkInfos of the unique work named after SingleSyncType.UPDATE_WORK_ORDER; get()
     * waits on the returned future, and an empty list means nothing was enqueued under that name.
     */
    private fun updateSyncs() =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(SingleSyncType.UPDATE_WORK_ORDER.name).get()

    @Before
    fun workManager() {
        // Both executors are synchronous, so work that saveSelection enqueues is recorded on the
        // calling thread before the assertions read it.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build()
        )
    }

    @Test
    fun aNewPickIsSavedAsTheBaselineAndSendsTheWorkOrder() {
        val workOrders = DaoProviders.provideWorkOrderRepository(app)
        // Stored as SYNCED, so a MODIFIED state seen later can only come from the save.
        workOrders.saveOrUpdate(FiixWorkorder().apply { remoteId = "101"; syncState = SyncState.SYNCED })
        // The work order is read back from the repository, so the view model holds the stored row
        // rather than the object built above.
        viewModel.setWorkorder(workOrders.findByRemoteId("101"), false)
        viewModel.updateProblemId("p1")
        // The pick differs from what the work order had, so there is something to save.
        assertTrue(viewModel.isSelectionUnchanged())

        viewModel.saveSelection(app)

        // Once saved, isSelectionUnchanged reports false, the reverse of what it reported before
        // the save.
        assertFalse(viewModel.isSelectionUnchanged())
        assertTrue(updateSyncs().isNotEmpty())
        // The work order holds the pick, changed, for its sync.
        waitFor { workOrders.findByRemoteId("101").problemId == "p1" }
        // MODIFIED marks the local change for the queued sync to send.
        assertEquals(SyncState.MODIFIED, workOrders.findByRemoteId("101").syncState)
    }

    @Test
    fun withoutAWorkOrderAPickIsNotSaved() {
        // No setWorkorder call comes first, so the view model has no work order to put the pick
        // on.
        viewModel.updateProblemId("p1")
        viewModel.saveSelection(app)

        // The flag stays as it was before any save.
        assertTrue(viewModel.isSelectionUnchanged())
        // No UPDATE_WORK_ORDER work is enqueued when there is no work order.
        assertTrue(updateSyncs().isEmpty())
    }
}
