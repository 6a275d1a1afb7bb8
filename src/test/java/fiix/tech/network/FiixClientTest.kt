/*
 * Drives FiixClient against the test server from ServerRig, whose tenant and user are added once
 * for the class. Sign-in answers through a listener that completes a future, and await collects
 * that answer while running the main looper. Tests that make authenticated calls first store the
 * returned token in an account through AccountSessionManager. Suspend calls give Result values, so
 * failures are read as HughException with their NetworkError.
 */
package fiix.tech.network

import android.accounts.Account
import android.accounts.AccountManager
import androidx.test.core.app.ApplicationProvider
import app.attachment.db.ParentType
import fiix.storage.MoshiProvider
import fiix.storage.task.FiixTask
import fiix.tech.auth.AccountSessionManager
import fiix.tech.network.model.FileUploadResource
import fiix.tech.network.model.dto.TaskDto
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.mapper.extensions.mapToWorkOrder
import fiix.tech.network.service.workOrder.WorkOrderServiceImpl
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import fiix.tech.network.util.SimpleError
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profile.UserProfile
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The app's own client (Retrofit, OkHttp, Moshi, JWT header) against the server stand-in; a task posted, then patched, as the sync's task workers send them. */
@RunWith(RobolectricTestRunner::class)
class FiixClientTest : ServerRig() {

    companion object {
        /**
         * Runs once before any test, so every test's server already knows tenant acme and user
         * terry with password s3cret.
         */
        @BeforeClass
        @JvmStatic
        fun addUser() {
            // The profile after sign-in must report t-1 as its tenantId.
            server.addTenant("acme", mapOf("id" to "t-1", "tenantCoreId" to "c-1", "name" to "Acme Plant"))
            server.addUser("acme", "terry", "s3cret", mapOf("displayName" to "Terry Tech"))
        }
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var client: FiixClient

    @Before
    fun setUp() {
        // A new client is made for each test.
        client = FiixClient(context)
    }

    private fun signIn(): CompletableFuture<Any> {
        val answer = CompletableFuture<Any>()
        // Both outcomes complete the future, one with a UserProfile and one with a SimpleError, so
        // a failed sign-in fails the caller's cast to UserProfile.
        client.authenticateUserWithProfile("install-1", "terry", "s3cret", "acme", object : SimpleResponseListener<UserProfile> {
            override fun onSuccess(response: UserProfile) { answer.complete(response) }
            override fun onFailure(error: SimpleError) { answer.complete(error) }
        })
        return answer
    }

    /** Waits for the answer, running the main looper, where the client delivers its callbacks. */
    private fun <T> CompletableFuture<T>.await(): T {
        // Up to 200 rounds of idling and 50 ms sleeps, about 10 seconds, before giving up.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (isDone) return get()
            Thread.sleep(50)
        }
        // With a zero timeout, get throws TimeoutException at once if the future is still not
        // done.
        return get(0, TimeUnit.SECONDS)
    }

    /** Signs in and keeps the token in the account, where the JWT client reads it. */
    private fun signInAccount() {
        val profile = signIn().await() as UserProfile
        // The account is added with no password and no extras.
        AccountManager.get(context).addAccountExplicitly(Account("terry", AccountSessionManager.ACCOUNT_TYPE), null, null)
        AccountSessionManager(context).apply { getAccount() }.setAuthToken(profile.accessToken)
    }

    @Test
    fun signInGivesTheProfileOfTheUser() {
        val profile = signIn().await() as UserProfile
        assertEquals("terry", profile.username)
        assertEquals("Terry Tech", profile.displayName)
        assertEquals("t-1", profile.tenantId)
        // expiresAt must lie after the current time, so the issued token has not yet expired.
        assertTrue(profile.expiresAt!!.time > System.currentTimeMillis())
    }

    @Test
    fun workOrdersComeWithTheirTasks() = runBlocking {
        val moshi = MoshiProvider.moshi
        // The work order and task are written with the app's own Moshi adapters, in the JSON form
        // the client parses back.
        server.putJson("workorders", moshi.adapter(WorkOrderDto::class.java).toJson(WorkOrderDto(remoteId = "wo-1", code = "WO-1", description = "Fix pump")))
        server.putJson("workorders/tasks", moshi.adapter(TaskDto::class.java).toJson(TaskDto(remoteId = "task-1", workorderId = "wo-1", description = "Check seal")))
        signInAccount()

        assertEquals(listOf("WO-1"), client.getWorkOrders().getOrThrow().map { it.code })
        // Details come through WorkOrderServiceImpl on the client's service, and the task joins
        // them through workorderId wo-1.
        val details = WorkOrderServiceImpl(client.service).getWorkOrderDetailsById("wo-1").getOrThrow()!!
        assertEquals(listOf("Check seal"), details.tasks!!.map { it.description })
        assertEquals("Fix pump", details.mapToWorkOrder().description)
    }

    @Test
    fun uploadedFileIsListedForItsWorkOrder() = runBlocking {
        signInAccount()
        val bytes = "pump photo".toByteArray()
        // The listed attachment name asserted below must match this form part's filename,
        // pump.jpg.
        val part = MultipartBody.Part.createFormData("file", "pump.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
        val uploaded = client.uploadFile(part, FileUploadResource("wo-3", ParentType.WORKORDER))!!.data

        val listed = client.getAttachmentsByParentIdAndHolderType("wo-3", ParentType.WORKORDER).getOrThrow()
        assertEquals(listOf("pump.jpg"), listed.map { it.name })
        // The server's stored bytes, read back as text, must equal the uploaded string.
        assertEquals(String(bytes), String(server.fileContent(uploaded.remoteId)!!))
    }

    @Test
    fun unknownTenantIsAClientError() = runBlocking {
        // No tenant named nowhere exists, so the call fails with an error the client maps to
        // UNKNOWN_400, and SimpleError classifies that as CLIENT.
        val failure = client.fetchTenant("nowhere").exceptionOrNull() as HughException
        assertEquals(NetworkError.UNKNOWN_400, failure.networkError)
        assertEquals(SimpleError.CLIENT, SimpleError.getTypeFromNetworkError(failure.networkError))
    }

    /** A call answered before Retrofit's suspend call suspends (here rejected within enqueue by a closed client) is the failed Result, not a ClassCastException. */
    @Test
    fun aCallTheClosedClientRejectsIsAFailedResult() = runBlocking {
        // The service is taken before close, so the call runs on a service built while the client
        // was open.
        val service = client.service
        AbstractClient.close()
        val failure = WorkOrderServiceImpl(service).getWorkOrderDetailsById("wo-1").exceptionOrNull() as HughException
        assertEquals(NetworkError.NO_CONNECTION, failure.networkError)
    }

    @Test
    fun postedTaskIsPatchedOnTheServer() {
        signInAccount()
        // The returned task carries the server's remoteId, which is used to read the stored record
        // back.
        val posted = client.tasksPost(FiixTask().apply { workorderId = "wo-2"; description = "Grease bearing" })!!
        assertEquals("Grease bearing", server.get("workorders/tasks", posted.remoteId)!!["description"])

        // The same task is patched with completionNotes set, and the test expects tasksPatch to
        // return true.
        assertTrue(client.tasksPatch(listOf(posted.apply { completionNotes = "Done" })))
        assertEquals("Done", server.get("workorders/tasks", posted.remoteId)!!["completionNotes"])
    }
}
