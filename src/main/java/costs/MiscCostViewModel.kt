/*
 * Exposes add and edit permissions for miscellaneous costs, plus the cost list and total for one
 * work order. Setting a site id recomputes both permissions from per-site boolean settings that
 * default to false, and adding also requires the CanEditWorkOrder feature. Setting a work order id
 * swaps the observed query sources, so only the latest work order feeds the list and the total.
 */
package costs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fiix.featureflag.core.FeatureFlag
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.misccost.components.models.FiixMiscCost
import access.AccessControl
import workorder.cost.MiscCostQuery

class MiscCostViewModel(
    private val fiixPrefs: TenantSettingsStore,
    private val miscCostInteractor: MiscCostQuery
) : ViewModel() {
    /**
     * Kept so the previous work order's sources can be detached when a new id arrives.
     */
    private var woCostsSource: LiveData<List<FiixMiscCost>>? = null
    private var siteCostsSource: LiveData<Double?>? = null

    private var workOrderId: String? = null
    /**
     * Not assigned in this class; reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headers: List<String>

    private val canAddMiscCost = MediatorLiveData<Boolean>()
    private val canEditMiscCost = MediatorLiveData<Boolean>()

    private val siteId = MutableLiveData<String>()
    private val workOrderIdInput = MutableLiveData<String>()

    private val costs = MediatorLiveData<List<FiixMiscCost>>()
    private val totalAmount = MediatorLiveData<Double?>()

    init {
        // Runs on each siteId emission, and setSiteId only ever emits non-null strings.
        canAddMiscCost.addSource(siteId) { sId ->
            val siteSetting = fiixPrefs.getSiteBooleanSetting(
                "fiix_site_allowNorbeVelAdd_",
                sId!!,
                false
            )
            canAddMiscCost.value = AccessControl.isFeatureEnabledForSite(
                FeatureFlag.CanEditWorkOrder,
                sId,
                true
            ) && siteSetting
        }

        canEditMiscCost.addSource(siteId) { sId ->
            val siteSetting = fiixPrefs.getSiteBooleanSetting(
                "fiix_site_allowNorbeVelEdit_",
                sId!!,
                false
            )
            // Editing depends only on the site setting, with no feature check, unlike adding.
            canEditMiscCost.value = siteSetting
        }

        // Re-subscribe to the costs of the newly selected work order
        costs.addSource(workOrderIdInput) { woId ->
            woCostsSource?.let { costs.removeSource(it) }

            // The old source is removed first, so late emissions for a previous work order can no
            // longer overwrite the list.
            val source = miscCostInteractor.observeMiscCosts(woId!!)
            woCostsSource = source
            costs.addSource(source) { value ->
                costs.value = value
            }
        }

        // Same swap as for the cost list, but the filtered query yields a nullable total.
        totalAmount.addSource(workOrderIdInput) { woId ->
            siteCostsSource?.let { totalAmount.removeSource(it) }

            val source = miscCostInteractor.observeMiscCostsFiltered(woId!!)
            siteCostsSource = source
            totalAmount.addSource(source) { value ->
                totalAmount.value = value
            }
        }
    }

    fun observeCanAddMiscCost(): LiveData<Boolean> {
        return canAddMiscCost
    }

    fun observeCanEditMiscCost(): LiveData<Boolean> {
        return canEditMiscCost
    }

    fun observeCosts(): LiveData<List<FiixMiscCost>> {
        return costs
    }

    fun observeTotalAmount(): LiveData<Double?> {
        return totalAmount
    }

    fun setWorkOrderId(woId: String) {
        workOrderIdInput.value = woId
        workOrderId = woId
    }

    fun setSiteId(siteId: String) {
        this.siteId.value = siteId
    }
}
