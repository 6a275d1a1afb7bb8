/*
 * Runs the sign-in flows for the login screens and publishes their outcome through three LiveData
 * streams: tenant, user profile and error. `fetchTenant` looks up a tenant on a background
 * dispatcher and, on success, remembers the sub-domain. `authenticate` then sends that sub-domain
 * along with the username and password, so the tenant lookup should finish first; otherwise null
 * is passed. Both sign-in paths clear stored user data before calling the client. They treat a
 * profile with an empty access token as a failure, and on success they save the profile's site id.
 * Errors go through `postError`, which picks `setValue` or `postValue` by thread.
 */
package fiix.tech.auth

import dispatch.AuthSession
import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.auth0.android.result.Credentials
import profile.UserProfile
import fiix.storage.model.Tenant
import fiix.storage.model.TenantSettings
import fiix.tech.config.Installation
import fiix.tech.core.AppState
import fiix.tech.network.FiixClient
import fiix.tech.network.SimpleResponseListener
import fiix.tech.network.util.HughException
import fiix.tech.network.util.SimpleError
import kotlinx.coroutines.launch
import logging.Logger

class AuthViewModel(application: Application) : AndroidViewModel(application) {

    private val client: FiixClient = FiixClient(application)
    private var subDomain: String? = null
    private var sessionStore = AuthSession()
    private var tenantData = MutableLiveData<Tenant?>()
    private var errorData = MutableLiveData<SimpleError?>()
    private var profileData = MutableLiveData<UserProfile?>()

    /**
     * Clears stored user data before signing in, so a failed attempt does not leave the previous
     * user's data behind.
     */
    fun authenticateWithAuth0(credentials: Credentials) {
        AuthManager.clearUserData(getApplication<Application>())

        client.authenticateUserWithProfileAuth0(
            credentials,
            object : SimpleResponseListener<UserProfile> {
                override fun onSuccess(response: UserProfile) {
                    // A profile counts as signed in only if its access token is non-empty. An
                    // empty token goes through this listener's own onFailure with type AUTH_SSO,
                    // which the login activity handles without showing a dialog.
                    if (response.accessToken.isNotEmpty()) {
                        profileData.setValue(response)
                        storeSession(response)
                        errorData.setValue(null)
                    } else {
                        onFailure(SimpleError(SimpleError.AUTH_SSO, "Token is empty."))
                    }
                }

                override fun onFailure(error: SimpleError) {
                    profileData.setValue(null)
                    postError(error)
                }
            }
        )
    }

    fun authenticate(username: String, password: String) {
        AuthManager.clearUserData(getApplication<Application>())

        // Sends the sub-domain saved by the last successful `fetchTenant`. It is null if no lookup
        // has succeeded or the last one failed.
        client.authenticateUserWithProfile(
            Installation.id(getApplication<Application>()),
            username,
            password,
            subDomain,
            object : SimpleResponseListener<UserProfile> {
                override fun onSuccess(response: UserProfile) {
                    if (response.accessToken.isNotEmpty()) {
                        profileData.setValue(response)
                        storeSession(response)
                        errorData.setValue(null)
                    } else {
                        // Unlike the Auth0 path, an empty token here is reported as AUTH_TENANT,
                        // which the activity shows as a credentials error.
                        onFailure(SimpleError(SimpleError.AUTH_TENANT, "Token is empty."))
                    }
                }

                override fun onFailure(error: SimpleError) {
                    profileData.setValue(null)
                    postError(error)
                }
            }
        )
    }

    /**
     * Setting all three streams to null clears any shown result. The activity's error handler
     * returns early on a null error.
     */
    fun reset() {
        tenantData.setValue(null)
        profileData.setValue(null)
        errorData.setValue(null)
    }

    fun getErrorData(): LiveData<SimpleError?> {
        return errorData
    }

    fun getTenantData(): LiveData<Tenant?> {
        return tenantData
    }

    /**
     * Returns OPEN_BROWSER only when guest requests are allowed and the URL is non-null and not
     * blank. For example, allowed with a URL of "   " gives WORK_REQUESTS_NOT_ALLOWED, and so does
     * a null settings object.
     */
    fun resolveGuestAction(settings: TenantSettings?): GuestAction {

        return if (settings?.isAllowGuestRequests == true) {

            when (val url = settings.guestRequestsUrl){
                null -> GuestAction.WORK_REQUESTS_NOT_ALLOWED
                else -> {
                    if (url.isBlank()) GuestAction.WORK_REQUESTS_NOT_ALLOWED else GuestAction.OPEN_BROWSER
                }
            }
        }
        else {
            GuestAction.WORK_REQUESTS_NOT_ALLOWED
        }
    }

    fun getProfileData(): LiveData<UserProfile?> {
        return profileData
    }

    /**
     * On the main thread the error is set at once. From any other thread `postValue` is used,
     * which delivers the value later on the main thread.
     */
    fun postError(error: SimpleError) {
        Logger.log("onFailure: ${error.message}")
        if (Looper.myLooper() == Looper.getMainLooper()) {
            errorData.setValue(error)
            errorData.value?.let { it.message = error.message }
        } else {
            errorData.postValue(error)
        }
    }


    fun fetchTenant(subDomain: String) {
        // Rejects a sub-domain with leading or trailing whitespace. For example, " demo" has
        // length 5 but trims to length 4, so it is reported as an invalid URL and no request is
        // made.
        if (subDomain.length != subDomain.trim().length) {
            postError(SimpleError(SimpleError.AUTH_TENANT, "Invalid url"))
            return
        }
        // Runs on the session's dispatcher, which may not be the main thread, so this block
        // publishes results with `postValue`.
        viewModelScope.launch(sessionStore.dispatcher()) {
            val result = client.fetchTenant(subDomain)
            when (result.exceptionOrNull()) {
                null -> {
                    tenantData.postValue(result.getOrThrow())
                    // Saved only on success, for use by `authenticate`.
                    this@AuthViewModel.subDomain = subDomain
                    errorData.postValue(null)
                }
                else -> {
                    tenantData.postValue(null)
                    // Clearing the saved sub-domain keeps a later `authenticate` from reusing a
                    // tenant whose lookup failed.
                    this@AuthViewModel.subDomain = null
                    // HughException failures are reported with their network error type; any
                    // other exception is reported as type 1.
                    when (val exception = result.exceptionOrNull()) {
                        is HughException -> {
                            postError(
                                SimpleError(
                                    SimpleError.getTypeFromNetworkError(exception.networkError),
                                    exception.message
                                )
                            )
                        }
                        else -> postError(SimpleError(SimpleError.AUTH_TENANT, exception?.message.orEmpty()))
                    }
                }
            }

        }
    }

    /**
     * Only the profile's site id is persisted here, as the selected site.
     */
    private fun storeSession(profile: UserProfile) {
        AppState.SiteSelection2.setSelectedSiteId(getApplication<Application>(), profile.siteId)
    }

    enum class GuestAction {
        OPEN_BROWSER,
        WORK_REQUESTS_NOT_ALLOWED
    }
}
