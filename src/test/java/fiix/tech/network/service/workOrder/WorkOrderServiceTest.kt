package fiix.tech.network.service.workOrder

import android.app.Application
import fiix.storage.BigDecimalAdapter
import fiix.tech.network.FiixBasic
import fiix.tech.network.FiixService
import fiix.tech.network.UriAdapter
import fiix.tech.network.adapter.ResultCallAdapterFactory
import fiix.tech.network.model.dto.TaskDto
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.mapper.extensions.mapToWorkOrder
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import fiix.tech.network.util.SimpleError
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.ApiServer

/** FiixService and WorkOrderServiceImpl against the server stand-in, signed in with FiixBasic. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkOrderServiceTest {

    companion object {
        private lateinit var server: ApiServer
        private val moshi = Moshi.Builder().add(UriAdapter.FACTORY).add(BigDecimalAdapter).build()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiServer().start()
            server.addTenant("acme", mapOf("id" to "t-1", "name" to "Acme Plant"))
            server.addUser("acme", "terry", "s3cret", mapOf("displayName" to "Terry Tech"))
            server.putJson("workorders", moshi.adapter(WorkOrderDto::class.java).toJson(WorkOrderDto(remoteId = "wo-1", code = "WO-1", description = "Fix pump")))
            server.putJson("workorders/tasks", moshi.adapter(TaskDto::class.java).toJson(TaskDto(remoteId = "task-1", workorderId = "wo-1", description = "Check seal")))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun service(token: String? = null): FiixService {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", FiixBasic.toBearer(token)).build())
        }.build()
        return Retrofit.Builder().baseUrl(server.url).client(client)
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .build().create(FiixService::class.java)
    }

    private fun signIn(password: String = "s3cret") =
        service().authenticate(FiixBasic.basic("install-1", "terry", password, "acme")).execute()

    @Test
    fun signInGivesATokenForTheProfile() {
        val token = FiixBasic.fromBearer(signIn().headers()["Authorization"]!!)
        val profile = service().userProfile(FiixBasic.toBearer(token)).execute().body()!!
        assertEquals("Terry Tech", profile.displayName)
        assertEquals("t-1", profile.tenantId)
        assertEquals(401, signIn("wrong").code())
    }

    @Test
    fun workOrdersComeWithTheirTasks() = runBlocking {
        val workOrders = WorkOrderServiceImpl(service(FiixBasic.fromBearer(signIn().headers()["Authorization"]!!)))
        assertTrue("WO-1" in workOrders.getWorkOrders(0).getOrThrow()!!.map { it.code })

        val details = workOrders.getWorkOrderDetailsById("wo-1", listOf(WorkOrderFields.PARTS)).getOrThrow()!!
        assertEquals(listOf("Check seal"), details.tasks!!.map { it.description })
        assertEquals("Fix pump", details.mapToWorkOrder().description)
    }

    @Test
    fun createdWorkOrderIsPatchedOnTheServer() = runBlocking {
        val workOrders = WorkOrderServiceImpl(service(FiixBasic.fromBearer(signIn().headers()["Authorization"]!!)))
        val created = workOrders.createWorkOrder(WorkOrderDto(remoteId = "local-7", description = "Leak in bay 3")).getOrThrow()!!
        assertTrue(created.remoteId != "local-7")

        workOrders.updateWorkOrders(listOf(created.copy(completionNotes = "Sealed"))).getOrThrow()
        assertEquals("Sealed", server.get("workorders", created.remoteId)!!["completionNotes"])
    }

    @Test
    fun failedCallsMapToTheirSimpleError() = runBlocking {
        val missing = WorkOrderServiceImpl(service(FiixBasic.fromBearer(signIn().headers()["Authorization"]!!)))
            .getWorkOrderDetailsById("no-such-order").exceptionOrNull() as HughException
        assertEquals(NetworkError.UNKNOWN_400, missing.networkError)
        assertEquals(SimpleError.CLIENT, SimpleError.getTypeFromNetworkError(missing.networkError))

        val expired = WorkOrderServiceImpl(service("expired")).getWorkOrders(0).exceptionOrNull() as HughException
        assertEquals(NetworkError.UNAUTHORIZED, expired.networkError)
        assertEquals(SimpleError.AUTH_TENANT, SimpleError.getTypeFromNetworkError(expired.networkError))
    }
}
