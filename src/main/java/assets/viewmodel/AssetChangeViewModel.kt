/*
 * Collects the parts of one asset state change from a screen and saves the result as JSON in
 * tenant settings. Each setter feeds its own LiveData, and the mediator copies that value into one
 * shared AssetStateChange, so callers observe getStateChange() to see the merged record. The
 * reason arrives asynchronously from the repository through loadByRemoteId. isReadyToSave checks
 * the merged record, and saveChanges serializes it.
 */
package assets.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.asset.dao.AssetReasonRepository
import app.asset.dao.AssetStateChangeJson
import app.asset.dao.AssetStatus
import account.UserProfile
import fiix.storage.asset.AssetStateChange
import fiix.storage.asset.FiixAssetReason
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.BaseViewModel
import kotlinx.coroutines.launch

class AssetChangeViewModel(private val assetReasonRepo: AssetReasonRepository,
                           private val fiixPrefs: TenantSettingsStore) : BaseViewModel() {

    private val reasonLive = MutableLiveData<FiixAssetReason>()
    private val principalLive = MutableLiveData<UserProfile>()
    private val assetIdLive = MutableLiveData<Long>()
    private val parentIdLive = MutableLiveData<Long>()
    private val assetNumberLive = MutableLiveData<String>()
    private val remoteIdLive = MutableLiveData<String>()
    private val notesLive = MutableLiveData<String>()

    /**
     * Holds one AssetStateChange instance for the ViewModel's whole life. Every source callback
     * changes that same object and reassigns it so observers are notified. As with any
     * MediatorLiveData, sources deliver only while this has an active observer, so setters do not
     * reach the record until getStateChange() is observed.
     */
    private val stateChangeLive = MediatorLiveData<AssetStateChange>()

    init {
        stateChangeLive.value = AssetStateChange()
        stateChangeLive.run {
            // A reason fills two fields at once: its coreId becomes changeReasonId and its type
            // becomes changedState. A null value leaves the record as it is but still emits it
            // again.
            addSource(reasonLive) {
                val s = value
                if (s != null && it != null) {
                    s.changeReasonId = it.coreId
                    s.changedState = it.type
                }
                stateChangeLive.value = s
            }
            addSource(principalLive) {
                val s = value
                if (s != null && it != null) {
                    s.changedByUserId = it.id
                }
                stateChangeLive.value = s
            }
            // The mapping follows the code, not the names: the Long from setAssetId lands in
            // changeTimestamp, and the Long from setParentId lands in productionTimeAffected
            // below.
            addSource(assetIdLive) {
                val s = value
                if (s != null && it != null) {
                    s.changeTimestamp = it
                }
                stateChangeLive.value = s
            }
            addSource(parentIdLive) {
                val s = value
                if (s != null && it != null) {
                    s.productionTimeAffected = it
                }
                stateChangeLive.value = s
            }
            // Likewise, the asset number becomes assetId and the remote id becomes workOrderId.
            addSource(assetNumberLive) {
                val s = value
                if (s != null && it != null) {
                    s.assetId = it
                }
                stateChangeLive.value = s
            }
            addSource(remoteIdLive) {
                val s = value
                if (s != null && it != null) {
                    s.workOrderId = it
                }
                stateChangeLive.value = s
            }
            addSource(notesLive) {
                val s = value
                if (s != null && it != null) {
                    s.changeNotes = it
                }
                stateChangeLive.value = s
            }
        }
    }

    fun setAssetNumber(id: String) {
        assetNumberLive.value = id
    }

    fun setNotes(notes: String) {
        notesLive.value = notes
    }

    fun setAssetId(id: Long) {
        assetIdLive.value = id
    }

    fun setPrincipal(principal: UserProfile) {
        principalLive.value = principal
    }

    fun setParentId(id: Long) {
        parentIdLive.value = id
    }

    fun loadByRemoteId(remoteId: String) {
        viewModelScope.launch {
            val reason = assetReasonRepo._loadByRemoteId(remoteId)
            // A null result is dropped, which leaves reasonLive and the record unchanged.
            reason?.let(::postReason)
        }
    }

    private fun postReason(reason: FiixAssetReason) {
        reasonLive.postValue(reason)
    }

    fun setRemoteId(id: String) {
        remoteIdLive.value = id
    }

    fun findByState(state: AssetStatus): List<FiixAssetReason> {
        return assetReasonRepo.findByType(state)
    }

    fun getReason(): LiveData<FiixAssetReason> = reasonLive

    fun getReasonName(): String? = reasonLive.value?.coreId

    fun getStateChange(): LiveData<AssetStateChange> = stateChangeLive

    /**
     * True only when the merged record has a non-empty changedByUserId, assetId and
     * changeReasonId. That requires setPrincipal, setAssetNumber and a loaded reason to have all
     * reached the mediator.
     */
    fun isReadyToSave(): Boolean = hasRemoteId() && hasName() && hasLocation()

    private fun hasName(): Boolean = stateChangeLive.value?.assetId.isNullOrEmpty().not()

    fun hasLocation(): Boolean {
        return stateChangeLive.value?.changeReasonId.isNullOrEmpty().not()
    }

    private fun hasRemoteId(): Boolean {
        return stateChangeLive.value?.changedByUserId.isNullOrEmpty().not()
    }


    fun saveChanges() {
        // Serializes the record as it stands, and a null from toJson throws at the !! below. Every
        // call writes the same key, so it replaces the change saved before.
        val json = AssetStateChangeJson.toJson(getStateChange().value)
        fiixPrefs.putStringSetting("fiix_asset_changes_", json!!)

    }


}
