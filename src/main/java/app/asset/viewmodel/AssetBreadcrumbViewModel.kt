package app.asset.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.asset.dao.AssetType
import app.attachment.db.ParentType
import dispatch.AuthSession
import dispatch.CoroutineDispatchers
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.breadcrumb.Crumb
import fiix.storage.breadcrumb.CrumbNavigation
import fiix.tech.core.BaseViewModel
import fiix.tech.data.interactor.AssetInteractor
import kotlinx.coroutines.launch
import breadcrumb.PathNavigationRepository

class AssetBreadcrumbViewModel(
    private val assetInteractor: AssetInteractor,
    dispatchers: CoroutineDispatchers = AuthSession()
): BaseViewModel(dispatchers) {

    private var pathRepository: PathNavigationRepository? = null
    private lateinit var crumbNavigation: CrumbNavigation

    private val isRootLevel = MutableLiveData<Boolean>()
    private val isEditable = MutableLiveData<Boolean>()
    val title = MutableLiveData<String>()
    /**
     * Recomputed on each title change; the name follows the asset loaded for the new id.
     */
    val assetName = title.switchMap {
        assetInteractor.loadByRemoteId(it).map { asset -> asset?.name }
    }

    val assetType = MediatorLiveData<ParentType>()
    private val assetMissing = MutableLiveData<Boolean>()

    init {
        isRootLevel.value = true
        isEditable.value = true
        assetMissing.value = false
        // The type follows the title, so every title change reloads the asset type for the new id.
        assetType.addSource(title, ObserverAdapter<String> {
            val liveType = assetInteractor.loadAssetType(it)
            assetType.value = liveType.toLocationType()
        })
    }

    private fun AssetType.toLocationType() = when (this) {
        AssetType.FACILITY -> ParentType.LOCATION
        AssetType.EQUIPMENT -> ParentType.EQUIPMENT
        AssetType.TOOL -> ParentType.TOOL
    }

    /**
     * A null navigation from the repository is ignored, leaving the current one in place.
     */
    private fun setCrumbNavigation(crumbNav: CrumbNavigation?) {
        crumbNav?.let {
            crumbNavigation = it
            isRootLevel.value = it.isAtRoot
        }
    }

    /**
     * Throws if called before loadAsset or restoreNavigation has set crumbNavigation.
     */
    fun navigateTo(item: String?) {
        item?.let {
            crumbNavigation.addBranch(it)
            isRootLevel.value = true
            isEditable.value = false
        }
    }

    fun observeAssetType(): LiveData<AssetType> = title.map {
        assetInteractor.loadAssetType(it)
    }

    // Root ID of the current branch
    fun getCurrentCrumbName(): String? = crumbNavigation.currentBranch.currentRootId

    /**
     * Return true if they are allowed to add a file to the asset they are viewing.
     * This is a combination of what the type of the asset is and then a setting
     * for that asset type.
     */
    fun canAddFile(prefs: TenantSettingsStore, siteId: String): Boolean {
        // Before the first type is loaded the value is null and the else branch denies adding.
        return when (assetType.value) {
            ParentType.EQUIPMENT -> prefs.getSiteBooleanSetting("fiix_site_allowEquipmentFileAdd_", siteId, false)
            ParentType.LOCATION -> prefs.getSiteBooleanSetting("fiix_site_allowLocationFileAdd_", siteId, false)
            ParentType.TOOL -> prefs.getSiteBooleanSetting("fiix_site_allowToolFileAdd_", siteId, false)
            else -> false
        }
    }

    /**
     * Return true if they are allowed to add a meter reading to the asset they are viewing.
     * This is a combination of what the type of the asset is and then a setting
     * for that asset type.
     */
    fun canAddMeterReading(prefs: TenantSettingsStore, siteId: String): Boolean {
        return when (assetType.value) {
            ParentType.EQUIPMENT -> prefs.getSiteBooleanSetting("fiix_site_isAllowEquipmentMeterReadingAdd_", siteId, false)
            ParentType.LOCATION -> prefs.getSiteBooleanSetting("fiix_site_isAllowLocationMeterReadingAdd_", siteId, false)
            ParentType.TOOL -> prefs.getSiteBooleanSetting("fiix_site_isAllowToolMeterReadingAdd_", siteId, false)
            else -> false
        }
    }

    /**
     * Specifically for v6 meter readings, which only apply to equipment.
     * The site setting flag decides whether they may be added.
     */
    fun canAddV6MeterReading(prefs: TenantSettingsStore, siteId: String, type: AssetType): Boolean {
        return when (type) {
            AssetType.EQUIPMENT -> prefs.getSiteBooleanSetting("fiix_site_isAllowV6EquipmentMeterReadingAdd_", siteId, false)
            else -> false
        }
    }

    /**
     * Defaults to root when the flag has no value.
     */
    fun isAtRoot(): Boolean = isRootLevel.value ?: true

    fun pushCrumb(item: String?) {
        item?.let {
            crumbNavigation.addCrumb(Crumb(it))
            title.value = it
            isRootLevel.value = false
            isEditable.value = false
        }
    }

    /**
     * Returns the id of the crumb now shown, or null when nothing was popped, leaving state
     * unchanged.
     */
    fun popCrumb(): String? {
        crumbNavigation.popCrumb()?.run {
            title.value = id
            isRootLevel.value = crumbNavigation.isAtRoot
            // Editing is allowed again only once back on the root branch.
            isEditable.value = crumbNavigation.isOnRootBranch
            return id
        }
        return null
    }

    fun saveNavigation() {
        // Saving runs off the main thread; without a repository nothing is saved.
        viewModelScope.launch(dispatchers.io) {
            pathRepository?.saveCrumbNavigation(NAV_ASSETS_DATA_KEY, crumbNavigation)
        }
    }

    fun loadAsset(assetId: String?) {
        // An existing navigation is kept, so a reload does not reset the crumb trail; a null id
        // leaves it unset.
        if (!::crumbNavigation.isInitialized && assetId != null) {
            crumbNavigation = CrumbNavigation(assetId)
        }
        // A missing asset leaves the title unchanged and only raises the missing flag.
        if (assetInteractor.doesAssetExist(assetId)) {
            title.value = assetId
        } else {
            assetMissing.value = true
        }
    }

    /**
     * A null id skips the lookup entirely.
     */
    fun restoreNavigation(assetId: String?) {
        assetId?.let {
            setCrumbNavigation(pathRepository?.findCrumbNavigation(assetId, NAV_ASSETS_DATA_KEY))
        }
    }

    fun setPathRepository(pathRepository: PathNavigationRepository) {
        this.pathRepository = pathRepository
    }

    /** The id the current branch starts from. */
    private val fiix.storage.breadcrumb.CrumbBranch.currentRootId: String get() = rootId

    companion object {
        private const val NAV_ASSETS_DATA_KEY = "nav-assets-data"
    }
}
