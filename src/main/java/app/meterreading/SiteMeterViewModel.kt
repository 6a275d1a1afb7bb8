/*
 * Reports whether the chosen site allows adding equipment meter readings, and lists the chosen
 * asset's meters. Both values derive from LiveData set through the two setters.
 */
package app.meterreading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import assetmeter.AssetMeterInteractor
import fiix.storage.interactors.TenantSettingsStore
import kotlinx.coroutines.SupervisorJob

class SiteMeterViewModel(
    private val meterInteractor: AssetMeterInteractor,
    private val prefs: TenantSettingsStore,
) : ViewModel() {

    private var pendingState = SupervisorJob()
    private var siteId = MutableLiveData<String>()
    private var assetRemoteId = MutableLiveData<String>()

    /**
     * Each read builds a new mapped LiveData, so an observer should read this once; the setting
     * defaults to false.
     */
    val siteAllowed
        get() = siteId.map {
            prefs.getSiteBooleanSetting("fiix_site_isAllowV6EquipmentMeterReadingAdd_", it, false)
        }

    val siteMeters
        get() = assetRemoteId.switchMap {
            meterInteractor.getMeters(it)
        }

    fun setAssetRemoteId(assetRemoteId: String) {
        this.assetRemoteId.value = assetRemoteId
    }

    fun setSiteId(id: String) {
        siteId.value = id
    }
}
