/*
 * Builds Retrofit instances over two OkHttp clients that the companion creates once and shares
 * across every instance: a JWT client for API calls and an image client limited to HTTP/1.1 with
 * no connection retry. A subclass supplies `service`; `setAsImageClient` and `setBaseUrl` must run
 * before `retrofit` is read, since each read picks the client and URL anew. Password sign-in is
 * two calls: the authenticate call returns a token in its Authorization header, and that token
 * then fetches the user profile. Auth0 sign-in starts at the profile call. Both end in exactly one
 * `SimpleResponseListener` callback, run on the main thread.
 */
package fiix.tech.network

import android.os.Handler
import android.os.Looper
import config.RemoteConfigs.TimeoutConfig
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import android.content.Context
import app.analytics.AnalyticsTracker
import app.util.Breadcrumbs
import app.util.StringUtils
import com.auth0.android.result.Credentials
import com.squareup.moshi.Moshi
import profile.UserProfile
import fiix.ext.firstWord
import fiix.storage.BigDecimalAdapter
import fiix.tech.auth.AccountSessionManager
import fiix.tech.core.AppState
import fiix.tech.core.FiixBaseApplication
import fiix.tech.network.adapter.ResultCallAdapterFactory
import fiix.tech.network.model.UserProfileResult
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import fiix.tech.network.util.SimpleError
import com.datadog.android.okhttp.DatadogInterceptor as DatadogRumInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor as DatadogTracingInterceptor
import com.datadog.android.okhttp.DatadogEventListener as NetworkEventListener
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sync.events.TokenExpiredEvent
import logging.Logger
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Each instance holds its own image flag and base URL, but the OkHttp clients and the app version
 * header live in the companion, so they are shared by all subclasses.
 */
abstract class AbstractClient(context: Context) {

    /**
     * Handed to the companion client getters, which build nothing while given null, and to
     * analytics logging.
     */
    val context: Context? = context
    /**
     * Picks which shared OkHttp client the `retrofit` getter wires in; once set it is never
     * cleared.
     */
    private var isImageClient = false
    private var baseUrl: String? = null

    init {
        val app = context.applicationContext
        if (app is FiixBaseApplication) {
            // `appVersion` is companion-wide, so the most recently constructed client with a
            // `FiixBaseApplication` sets the AppVersion header for both shared clients, including
            // ones built earlier.
            Companion.appVersion = app.sessionToken.firstWord()
        }
    }

    /**
     * Sends the token as a bearer header to the profile endpoint and turns the result into a
     * principal that carries the same token. With a null `service` nothing is enqueued and the
     * listener hears nothing.
     */
    private fun fetchUserProfileFromToken(
        token: String,
        listener: SimpleResponseListener<UserProfile>
    ) {
        val service = this.service
        val call = service?.userProfile(FiixBasic.toBearer(token))

        // One error object of type AUTH_USER serves every failure path; only its message changes
        // per path.
        val error = SimpleError(SimpleError.AUTH_USER)

        call?.enqueue(object : Callback<UserProfileResult> {
            override fun onResponse(
                call: Call<UserProfileResult>,
                response: Response<UserProfileResult>
            ) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        val converter = AuthPrincipalConverter()
                        val principal = converter.toAuthPrincipal(token, result)

                        listener.onSuccess(principal)
                    } else {
                        error.message = ("Failed to fetch user profile: missing profile data.")
                        listener.onFailure(error)
                    }
                } else {
                    // A 404 with reason "Not Found" gives "Failed to fetch user profile:404-Not
                    // Found", with no space after the colon.
                    error.message = (
                        "Failed to fetch user profile:" + response.code() + "-" + response.message()
                    )
                    listener.onFailure(error)
                }
            }

            override fun onFailure(call: Call<UserProfileResult>, t: Throwable) {
                error.message = ("Failed to fetch user profile: " + t.message)
                listener.onFailure(error)
            }
        })
    }


    /**
     * A 403 with reason "Forbidden" yields "Failed to authenticate: 403-Forbidden" under the given
     * type.
     */
    private fun createLoginSimpleError(type: Int, response: Response<Void?>): SimpleError {
        return SimpleError(
            type,
            "Failed to authenticate: " + response.code() + "-" + response.message()
        )
    }

    /**
     * Any exception from the analytics tracker is caught and logged, so recording a network error
     * never breaks the request handling that called it.
     */
    protected fun logNetworkEvent(request: Request?, response: Response<*>?) {
        try {
            context?.let {
                AnalyticsTracker.instance.logNetworkError(it, request, response)
            }
        } catch (err: Exception) {
            Logger.logger.error(err, "logNetworkEvent: Failed to log network event")
        }
    }

    /**
     * Has effect only on `retrofit` reads made after this call.
     */
    fun setAsImageClient() {
        isImageClient = true
    }

    fun setBaseUrl(baseUrl: String?) {
        this.baseUrl = baseUrl
    }

    abstract val service: FiixService?

    val retrofit: Retrofit
        get() {
            // Chooses between the two companion clients; both are built on first use and then
            // reused, so this only builds a client the first time.
            val client = if (isImageClient) getImageClient(context) else getJwtHttpClient(
                context
            )
            // Rebuilt on every read, together with the Retrofit instance, so each read yields a
            // separate Retrofit over the same OkHttp client.
            val moshi = Moshi.Builder()
                .add(UriAdapter.FACTORY)
                .add(BigDecimalAdapter)
                .build()

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Callbacks of enqueued calls run on the main thread, as Retrofit runs them on a
                // device; on a JVM host it would run them on OkHttp's threads.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addCallAdapterFactory(ResultCallAdapterFactory.create())
                .addConverterFactory(
                    MoshiConverterFactory.create(moshi)
                        .asLenient()
                )
                .build()
        }


    /**
     * Only `UnknownHostException`, as when the host name cannot be resolved offline, maps to
     * NETWORK_CONNECTION; every other throwable, timeouts included, becomes AUTH_UNKNOWN.
     */
    fun resolveFailure(t: Throwable, messageDetail: String?): SimpleError {
        return if (t is UnknownHostException) {
            SimpleError(
                SimpleError.NETWORK_CONNECTION,
                messageDetail
            )
        } else {
            SimpleError(
                SimpleError.AUTH_UNKNOWN, messageDetail
            )
        }
    }


    // Authentication
    fun authenticateUserWithProfile(
        installId: String?,
        username: String?,
        password: String?,
        domain: String?,
        listener: SimpleResponseListener<UserProfile>
    ) {
        val service = this.service
        // The first step sends Basic credentials built from the install id, user, password and
        // domain.
        val call = service?.authenticate(
            FiixBasic.basic(
                installId, username, password, domain
            )
        )

        call?.enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                // The token arrives in a response header, not in the body, so the body type is
                // `Void`.
                val token = response.headers().get("Authorization")

                // A 2xx response without the header falls into the error branch too.
                if (response.isSuccessful && token != null) {
                    fetchUserProfileFromToken(FiixBasic.fromBearer(token), listener)
                } else {
                    // Only a code that `NetworkError.resolve` maps to FORBIDDEN gets its own error
                    // type; every other code becomes AUTH_USER.
                    when (NetworkError.resolve(response.code())) {
                        NetworkError.FORBIDDEN -> listener.onFailure(
                            createLoginSimpleError(
                                SimpleError.AUTH_USER_FORBIDDEN, response
                            )
                        )

                        else -> listener.onFailure(
                            createLoginSimpleError(
                                SimpleError.AUTH_USER, response
                            )
                        )
                    }
                }
            }

            // Transport failures go through `resolveFailure`, so an unresolvable host is reported
            // as a connection error instead of a sign-in error.
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                listener.onFailure(
                    resolveFailure(t, "Failed to authenticate: " + t.message)
                )
            }
        }
        )
    }

    /**
     * Skips the Basic step: the Auth0 access token is used directly as the bearer, and the
     * principal is built from the full credentials. Failures carry type AUTH_SSO.
     */
    fun authenticateUserWithProfileAuth0(
        credentials: Credentials,
        listener: SimpleResponseListener<UserProfile>
    ) {
        val service = this.service

        val userProfileCall = service?.userProfile(FiixBasic.toBearer(credentials.accessToken))

        val error = SimpleError(SimpleError.AUTH_SSO)

        userProfileCall?.enqueue(object : Callback<UserProfileResult> {
            override fun onResponse(
                call: Call<UserProfileResult>,
                response: Response<UserProfileResult>
            ) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        val converter = AuthPrincipalConverter()
                        val principal = converter.toAuthPrincipal(credentials, result)

                        listener.onSuccess(principal)
                    } else {
                        error.message = ("Failed to fetch user profile: missing profile data.")
                        listener.onFailure(error)
                    }
                } else {
                    error.message = (
                        "Failed to fetch user profile:" + response.code() + "-" + response.message()
                    )
                    listener.onFailure(error)
                }
            }

            override fun onFailure(call: Call<UserProfileResult>, t: Throwable) {
                error.message = ("Failed to fetch user profile: " + t.message)
                listener.onFailure(error)
            }

        })
    }

    /**
     * State shared by every client instance in the process.
     */
    companion object {
        private const val HEADER_APP_VERSION_KEY = "AppVersion"
        private const val HEADER_PLATFORM_KEY = "Platform"
        private const val HEADER_PLATFORM_VALUE = "ANDROID"
        const val HEADER_AUTHORIZATION: String = "Authorization"

        /**
         * 1000 × 60 × 3 = 180000 ms, three minutes; used only as the image client's whole-call
         * timeout.
         */
        private const val DEFAULT_TIMEOUT = (1000 * 60 * 3).toLong()

        /**
         * Stays null until `getJwtHttpClient` is first called with a non-null context; `close`
         * resets it.
         */
        private var clientAuthenticated: OkHttpClient? = null
        private var imageClient: OkHttpClient? = null
        private var appVersion = ""

        /**
         * With breadcrumb entries, tracing gets them and a RUM interceptor is added at the network
         * layer; without any, only tracing with its defaults is added. The event listener factory
         * is set in both cases.
         */
        private fun addDataDogInterceptors(builder: OkHttpClient.Builder) {
            val crumbs = Breadcrumbs.instance
            if (crumbs.entries.isNotEmpty()) {
                builder.addInterceptor(DatadogTracingInterceptor(crumbs.entries))
                builder.addNetworkInterceptor(DatadogRumInterceptor(crumbs.entries))
            } else {
                builder.addInterceptor(DatadogTracingInterceptor())
            }
            builder.eventListenerFactory(NetworkEventListener.Factory())
        }

        /**
         * The level is read only when a client is built, so changing the flag later leaves
         * existing clients at their level.
         */
        private fun addLogInterceptor(builder: OkHttpClient.Builder) {
            // The level is set and logged, and this interceptor is added to the builder.
            val interceptor = HttpLoggingInterceptor()
            if (AppState.FeatureFlags.showLinks) {
                interceptor.level = HttpLoggingInterceptor.Level.BODY
            } else {
                interceptor.level = HttpLoggingInterceptor.Level.HEADERS
            }
            val logger = Logger.logger
            logger.info("Logging level set to: %s", interceptor.level.name)
            builder.addInterceptor(interceptor)
        }

        /**
         * Built once; timeouts come from `TimeoutConfig` only when it reports an override,
         * otherwise OkHttp's defaults stay.
         */
        private fun getImageClient(context: Context?): OkHttpClient? {
            if (imageClient == null && null != context) {
                val builder = OkHttpClient().newBuilder()
                builder.protocols(listOf(Protocol.HTTP_1_1))
                builder.retryOnConnectionFailure(false)
                builder.callTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)

                // The override value is read once, at build time.
                if (TimeoutConfig.hasOverride(context)) {
                    builder.connectTimeout(TimeoutConfig.connectTimeout(context), TimeUnit.MILLISECONDS)
                    builder.readTimeout(TimeoutConfig.readTimeout(context), TimeUnit.MILLISECONDS)
                    builder.writeTimeout(TimeoutConfig.writeTimeout(context), TimeUnit.MILLISECONDS)
                }

                addDataDogInterceptors(builder)
                addLogInterceptor(builder)

                // Added after the Datadog and logging interceptors, so those see each request
                // before the Platform, AppVersion and Authorization headers are set here.
                builder.interceptors().add { chain ->
                    var request =
                        chain.request()
                            .newBuilder()
                            .header(HEADER_PLATFORM_KEY, HEADER_PLATFORM_VALUE)
                            .header(HEADER_APP_VERSION_KEY, appVersion)
                            .build()


                    // only add auth token if real auth request - do not override...
                    if (null == request.headers[HEADER_AUTHORIZATION]) {
                        // The token is read from the session manager on every request, so a stored
                        // token change takes effect without rebuilding the client.
                        val manager = AccountSessionManager(context)
                        val jwt = manager.getAuthTokenFor(context)

                        // With a null or empty token the request goes on without Authorization.
                        if (StringUtils.isNotEmpty(jwt)) {
                            var authenticatedRequest = request
                            if (StringUtils.isNotEmpty(jwt)) {
                                authenticatedRequest =
                                    request.newBuilder().header(HEADER_AUTHORIZATION, "Bearer $jwt")
                                        .method(request.method, request.body)
                                        .build()
                            }


                            val response = chain.proceed(authenticatedRequest)

                            // Unlike the JWT client, the image client still returns the 401
                            // response to its caller after posting the event.
                            if (response.code == 401) {
                                EventBus.getDefault().post(TokenExpiredEvent())

                            }

                            return@add response
                        }
                    }
                    chain.proceed(request)
                }

                imageClient = builder.build()
            }
            return imageClient
        }

        @JvmStatic
        fun getJwtHttpClient(context: Context?): OkHttpClient? {
            // Unlike the image client, this one keeps OkHttp's default protocols and connection
            // retry, and has no whole-call timeout.
            if (clientAuthenticated == null && context != null) {
                val builder = OkHttpClient().newBuilder()

                if (TimeoutConfig.hasOverride(context)) {
                    builder.connectTimeout(TimeoutConfig.connectTimeout(context), TimeUnit.MILLISECONDS)
                    builder.readTimeout(TimeoutConfig.readTimeout(context), TimeUnit.MILLISECONDS)
                    builder.writeTimeout(TimeoutConfig.writeTimeout(context), TimeUnit.MILLISECONDS)
                }

                addDataDogInterceptors(builder)
                addLogInterceptor(builder)

                // Requests that already carry Authorization, such as the Basic authenticate call
                // and the bearer profile calls, keep their header unchanged.
                builder.interceptors().add { chain ->
                    var request =
                        chain.request()
                            .newBuilder()
                            .header(HEADER_PLATFORM_KEY, HEADER_PLATFORM_VALUE)
                            .header(HEADER_APP_VERSION_KEY, appVersion)
                            .build()

                    // only add auth token if real auth request - do not override...
                    if (null == request.headers[HEADER_AUTHORIZATION]) {
                        val manager = AccountSessionManager(context)
                        val jwt = manager.getAuthTokenFor(context)

                        if (StringUtils.isNotEmpty(jwt)) {
                            var authenticatedRequest = request
                            if (StringUtils.isNotEmpty(jwt)) {
                                authenticatedRequest =
                                    request.newBuilder().header(HEADER_AUTHORIZATION, "Bearer $jwt")
                                        .method(request.method, request.body)
                                        .build()
                            }


                            val response = chain.proceed(authenticatedRequest)

                            // A 401 posts `TokenExpiredEvent` and then throws, so the caller gets
                            // a `HughException` marked UNAUTHORIZED instead of the response.
                            if (response.code == 401) {
                                // TOKEN EXPIRE REJECT
                                Logger.logger.warn("Token Expired or invalid: " + response.code + " - " + response.message)
                                Logger.logger.warn("================================")
                                Logger.logger.warn("==== Token refresh must be explicitly executed.")
                                Logger.logger.warn("==== See: AbstractClient.checkForExpiredToken(OnTokenRefreshListener)")
                                // The token value itself never reaches the log.
                                Logger.logger.warn("==== Used Token: %s", "[redacted]")
                                Logger.logger.warn("================================")


                                EventBus.getDefault().post(TokenExpiredEvent())

                                throw HughException(
                                    NetworkError.UNAUTHORIZED,
                                    response.message
                                )
                            }

                            return@add response
                        }
                    }
                    chain.proceed(request)
                }
                clientAuthenticated = builder.build()

                // Log the socket settings of the JWT client.
                val log = Logger.logger
                // These settings are logged once, when the client is built.
                log.debug("*")
                log.debug("*")
                log.debug("==== JWT Socket Settings ====")
                log.debug("(Firebase Config Override: " + TimeoutConfig.hasOverride(context) + ")")
                log.debug("connectTimeoutMillis: %s", clientAuthenticated?.connectTimeoutMillis)
                log.debug("readTimeoutMillis: %s", clientAuthenticated?.readTimeoutMillis)
                log.debug("writeTimeoutMillis: %s", clientAuthenticated?.writeTimeoutMillis)
                log.debug("followRedirects: %s", clientAuthenticated?.followRedirects)
                log.debug("followSslRedirects: %s", clientAuthenticated?.followSslRedirects)
                log.debug("pingIntervalMillis: %s", clientAuthenticated?.pingIntervalMillis)
                log.debug("retryOnConnectionFailure: %s", clientAuthenticated?.retryOnConnectionFailure)
                log.debug("=============================")
                log.debug("*")
            }
            return clientAuthenticated
        }

        /**
         * Shuts down the dispatcher's threads, drops pooled connections and closes any cache, then
         * clears the field so the next `getJwtHttpClient` builds a fresh client. Only the JWT
         * client is reset; `imageClient` stays cached.
         */
        fun close() {
            if (clientAuthenticated != null) {
                clientAuthenticated!!.dispatcher.executorService.shutdown()
                clientAuthenticated!!.connectionPool.evictAll()
                try {
                    if (clientAuthenticated!!.cache != null) {
                        clientAuthenticated!!.cache!!.close()
                    }
                } catch (e: IOException) {
                    Logger.logger.error(e, "Can't close connection cache.")
                }
                clientAuthenticated = null
            }
        }
    }
}
