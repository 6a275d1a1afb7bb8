/*
 * Lets the UI look up stored sites by remote id and keeps the saved site selection pointing at a
 * site that exists. Work runs in a scope on the main dispatcher tied to viewModelJob. onCleared
 * cancels that job, so coroutines still running stop and any launched later are cancelled.
 */
package app.site

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.sync.storage.SiteRepository
import account.UserProfile
import fiix.storage.DaoProviders
import fiix.storage.site.FiixSite
import fiix.tech.core.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SiteViewModel(application: Application) : AndroidViewModel(application) {

    private val siteRepository: SiteRepository = DaoProviders.provideSiteRepository(getApplication())
    private val principalLiveData = MutableLiveData<UserProfile>()
    
    /**
     * With a SupervisorJob, a failure in one launched coroutine does not cancel the others in the
     * scope.
     */
    private var viewModelJob = SupervisorJob()
    private var viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    fun findSiteByRemoteId(remoteId: String?): FiixSite {
        return siteRepository._loadByRemoteId(remoteId)
    }

    fun setPrincipal(principal: UserProfile) {
        principalLiveData.value = principal
    }

    /**
     * If no stored site matches the saved selection id, the active site's remoteId becomes the new
     * selection. If there is no active site, the selection is left unchanged.
     */
    fun syncRemoteId() {
        viewModelScope.launch {
            if (siteRepository._loadByRemoteId(AppState.SiteSelection.getSelectedSiteId(getApplication())) == null) {
                siteRepository.getActiveSite()?.let { activeSite ->
                    AppState.SiteSelection.setSelectedSiteId(getApplication(), activeSite.remoteId)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
