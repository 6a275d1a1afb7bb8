/*
 * Holds one asset and which of its five text fields is being edited, exposes that field's current
 * value for display, and writes an edited value back and saves it on a background scope.
 * setCurrentAsset should come before setEditField, because the display value reads currentAsset
 * only when the edit field changes.
 */
package fiix.tech.assets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import fiix.storage.asset.FiixAsset
import fiix.tech.core.BaseViewModel
import kotlinx.coroutines.launch
import app.asset.dao.AssetFacade

class AssetEditViewModel(private val assetRepository: AssetFacade) : BaseViewModel() {

    private var currentAsset: FiixAsset? = null
    private val editFieldLiveData = MutableLiveData<AssetField>()

    // Holds the current asset's value for the field being edited
    private val displayValue = MediatorLiveData<String?>().apply {
        // Recomputed only when the edit field changes; a later setCurrentAsset does not refresh
        // it, and a null asset yields null.
        addSource(editFieldLiveData) { editField ->
            value = when (editField) {
                AssetField.NAME -> currentAsset?.name
                AssetField.DESCRIPTION -> currentAsset?.description
                AssetField.MANUFACTURER -> currentAsset?.make
                AssetField.MODEL -> currentAsset?.model
                AssetField.SERIAL -> currentAsset?.serialNumber
                null -> throw NoWhenBranchMatchedException()
            }
        }
    }

    fun getEditFieldLiveData(): LiveData<AssetField> = editFieldLiveData

    fun getDisplayValue(): MediatorLiveData<String?> = displayValue

    /**
     * If no field is set, nothing is changed but the asset is still saved. [onSaved] runs, off the
     * main thread, once the asset is saved.
     */
    fun updateFieldValue(newValue: String, onSaved: () -> Unit) {
        bgScope.launch {
            // The new value is written into currentAsset in place, so the object that is saved is
            // the same one the display reads from.
            editFieldLiveData.value?.run {
                when (this) {
                    AssetField.NAME -> currentAsset?.name = newValue
                    AssetField.DESCRIPTION -> currentAsset?.description = newValue
                    AssetField.MANUFACTURER -> currentAsset?.make = newValue
                    AssetField.MODEL -> currentAsset?.model = newValue
                    AssetField.SERIAL -> currentAsset?.serialNumber = newValue
                }
            }
            assetRepository.saveAsset(currentAsset)
            // onSaved runs only after saveAsset returns, so a sync started from it sees the stored
            // value.
            onSaved()
        }
    }

    fun setCurrentAsset(asset: FiixAsset) {
        currentAsset = asset
    }

    fun setEditField(editField: AssetField) {
        // LiveData.setValue must be called on the main thread; each call makes displayValue reload
        // the matching field from currentAsset.
        editFieldLiveData.value = editField
    }
}
