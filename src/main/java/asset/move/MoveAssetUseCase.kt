/*
 * Moves an asset through the network model, reports the outcome on LiveData supplied by the
 * caller, then starts a single sync whose type depends on whether the asset and its destination
 * share a site. isMoveAllowed reads a per-site boolean from tenant settings. moveAsset clears the
 * error, sends the request, and on success picks the sync type with isSameSite, which looks up
 * both ids in the asset repository.
 */
package asset.move

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.asset.dao.AssetFacade
import fiix.storage.asset.moveasset.network.MoveAsset
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.FiixClient
import fiix.tech.network.nonsync.MoveAssetRequest
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.network.util.NetworkError
import network.asset.MoveAssetModel

class MoveAssetUseCase(
    private val client: FiixClient,
    private val prefs: TenantSettingsStore,
    private val assetRepository: AssetFacade,
) {
    fun isMoveAllowed(siteId: String): Boolean {
        return prefs.getSiteBooleanSetting("fiix_site_allowDorteZo_", siteId);
    }

    /**
     * Two assets that are both missing give null site ids, which compare equal, so a pair of
     * failed lookups counts as the same site.
     */
    private fun isSameSite(assetId: String?, otherAssetId: String?): Boolean{
        val firstSite = assetRepository.findAsset(assetId)?.siteId
        val secondSite = assetRepository.findAsset(otherAssetId)?.siteId
        return firstSite == secondSite
    }

    suspend fun moveAsset(
        moveAsset: MoveAsset,
        loadingState: MutableLiveData<Boolean?>,
        successState: MutableLiveData<Boolean?>,
        errorState: MutableLiveData<NetworkError?>,
        model: MoveAssetModel,
        applicationContext: Context
    ){
        // LiveData value assignment has to happen on the main thread, so this suspend function
        // must be called from it.
        errorState.value = null
        loadingState.value = false
        val moveAssetRequest = MoveAssetRequest(moveAsset,client)
        val moveAssetError: NetworkError? = model.moveAsset(moveAssetRequest)
        loadingState.value = true
        // A null error means success; only then does a sync run, and errorState keeps the null set
        // above.
        if(moveAssetError == null){
            successState.value = true
            if(isSameSite(
                    moveAsset.assetId,
                    moveAsset.assetDestinationId)){
                Sync2.singleSync(applicationContext, SingleSyncType.MOVE_ASSET_SAME_SITE)
            } else{
                Sync2.singleSync(applicationContext, SingleSyncType.MOVE_ASSET_DIFFERENT_SITE)
            }
        } else{
            errorState.value = moveAssetError
        }
    }
}
