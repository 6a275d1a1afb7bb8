package maintenance

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.lanralio.convert.SyncState
import app.workorder5.WorkorderStatus
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import fiix.storage.DaoProviders
import fiix.storage.workorder.FiixWorkorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The work request list: the selected site's stored requests, drafts left out; narrowed to one status
 * when the list is given one (the view model takes the status through setSearchText, as the list
 * screens pass it the tenant's default request status).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkRequestFilterTest {

    private val app: Application = RuntimeEnvironment.getApplication().also { app ->
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build())
        }
    }

    private fun request(id: String, site: String, status: String, state: SyncState) = FiixWorkorder().apply {
        remoteId = id
        siteId = site
        statusId = status
        description = "Request $id"
        code = "WR-$id"
        statusControl = WorkorderStatus.PENDING
        syncState = state
    }

    private fun LiveData<List<FiixWorkorder>?>.await(done: (List<FiixWorkorder>) -> Boolean): List<FiixWorkorder> {
        val observer = Observer<List<FiixWorkorder>?> { }
        observeForever(observer)
        try {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.takeIf(done)?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("the list never settled: ${value?.map { it.remoteId }}")
        } finally {
            removeObserver(observer)
        }
    }

    @Test
    fun theListShowsTheSitesRequestsWithoutDraftsAndNarrowsToAStatus() {
        val repository = DaoProviders.provideWorkOrderRepository(app)
        val requests = listOf(
            request("wr-1", "s1", "new", SyncState.SYNCED),
            request("wr-2", "s1", "new", SyncState.DRAFT),
            request("wr-3", "s2", "new", SyncState.SYNCED),
            request("wr-4", "s1", "done", SyncState.SYNCED),
        )
        requests.forEach { repository.insert(it) }
        try {
            val list = WorkOrderListViewModel(app)
            list.setSiteId("s1")
            val site = list.getWorkRequests().await { rows -> rows.all { it.siteId == "s1" } && rows.size > 1 }
            assertEquals(setOf("wr-1", "wr-4"), site.map { it.remoteId }.toSet())

            list.setSearchText("new")
            assertEquals(listOf("wr-1"), list.getWorkRequests().await { it.size == 1 }.map { it.remoteId })
        } finally {
            // The database outlives the test in this process: leave no rows for the next one.
            repository.deleteByRemoteIdList(requests.map { it.remoteId })
        }
    }
}
