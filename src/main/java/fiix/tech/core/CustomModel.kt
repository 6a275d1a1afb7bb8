/*
 * Builds the labels for the miscellaneous-cost screens, preferring the tenant's customized text
 * over the app's string resources. Creating the model starts a sync of the customization cache on
 * the IO dispatcher in `viewModelScope`. `loadCustomStrings` resolves every label through
 * `resolveString` and publishes the bundle on `stringsLiveData`. A customized value wins only when
 * its locale shares a language prefix with the app's own strings locale; otherwise the resource
 * text is used. The single-id methods below all forward to `resolveString`.
 */
package fiix.tech.core

import app.customization.CustomizationCache
import fiix.ext.underscoreToDash
import fiix.costing.CustomizedMiscCostData
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomModel(private val customizationManager: CustomizationCache) : ViewModel() {

    private val stringsLiveData = MutableLiveData<CustomizedMiscCostData>()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                customizationManager.syncValues()
            }
        }
    }

    fun loadCustomStrings(context: Context) {
        val model = CustomizedMiscCostData(
            costsLabel = resolveString(AppStrings.miscCosts, context),
            addCostTitle = resolveString(AppStrings.miscAddCost, context),
            typeLabel = resolveString(AppStrings.norbeVelType, context),
            selectTypeTitle = resolveString(AppStrings.norbeVelSelectType, context),
            descriptionLabel = resolveString(AppStrings.norbeVelDescription, context),
            estimatedQuantityLabel = resolveString(AppStrings.norbeVelEstimatedQuantity, context),
            estimatedUnitCostLabel = resolveString(AppStrings.norbeVelEstimatedUnitCost, context),
            estimatedTotalCostLabel = resolveString(AppStrings.norbeVelEstimatedTotalCost, context),
            quantityLabel = resolveString(AppStrings.norbeVelQuantity, context),
            actualUnitCostLabel = resolveString(AppStrings.norbeVelActualUnitCost, context),
            actualTotalCostLabel = resolveString(AppStrings.norbeVelActualTotalCost, context),
            accountLabel = resolveString(AppStrings.account, context),
            chargeDepartmentLabel = resolveString(AppStrings.chargeDepartment, context))
        // Uses `value`, not `postValue`, so this must be called on the main thread, and observers
        // get the bundle at once.
        stringsLiveData.value = model
    }

    fun getStringsLiveData() : LiveData<CustomizedMiscCostData> = stringsLiveData

    fun resolveString(@StringRes id: Int, context: Context) : String {
        val customizationValue = customizationManager.getCustomValue(id)
        var locale = customizationManager.getLocale(id)
        // Customization locales are cut to their first two characters, e.g. "fr-CA" becomes "fr",
        // so only the language is compared.
        if (locale != null && locale.length > 2) locale = locale.take(2)

        val stringsLocaleWithRegion = context.getString(AppStrings.stringsLocale).underscoreToDash()
        // The app's locale is shortened the same way, e.g. a resource of "en-US" gives "en".
        val stringsLocale = if (stringsLocaleWithRegion.length > 2) stringsLocaleWithRegion.take(2) else stringsLocaleWithRegion

        // The customization applies only with a locale that contains the app's prefix and a stored
        // value. A null locale, a missing value or "de" against "en" all fall through.
        val resolvedString = if (locale?.contains(stringsLocale) == true && customizationValue != null)
            customizationValue.value else null

        // Falls back to the bundled resource text for `id`.
        return resolvedString ?: context.getString(id)
    }

    /**
     * Only the keys are read; each value is overwritten in the caller's own map, which is returned
     * as is. Replacing values during the key walk does not change the map's structure.
     */
    fun resolveStrings(stringIds: HashMap<Int, String>, context: Context) : Map<Int, String> {
        stringIds.keys.forEach { stringId ->
            stringIds[stringId] = resolveString(stringId, context)
        }

        return stringIds
    }

    // The same lookup under the names the screens call it by.
    fun resolve(@StringRes id: Int, context: Context): String = resolveString(id, context)

    fun resolveLabel(@StringRes id: Int, context: Context): String = resolveString(id, context)

    fun getCustomizedString(@StringRes id: Int, context: Context): String = resolveString(id, context)

    fun getString(@StringRes id: Int, context: Context): String = resolveString(id, context)

    /** The label of [id], as customized for the tenant. */
    fun getLabel(@StringRes id: Int, context: Context): String = resolveString(id, context)
}
