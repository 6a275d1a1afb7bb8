/*
 * Wraps the part repository and tenant settings for the part screens: it looks up a part by id,
 * reads whether files may be added to parts at the selected site, and sums stock on hand for one
 * part.
 */
package fiix.tech.part

import app.part.dao.PartRepository
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.part.FiixPart
import fiix.storage.stock.FiixStock

class PartInteractor(private val repo: PartRepository,
                     private val prefs: TenantSettingsStore) {

    fun getSelectedPart(selectedPartId: String): FiixPart? {
        return repo.getPartById(selectedPartId)
    }
    
    /**
     * The site key comes from the stored selected site id; if the flag is not set for that site,
     * the result is false.
     */
    fun isAddingFileAllowedInCurrentSite() = prefs.getSiteBooleanSetting(
        "fiix_site_allowPartFileAdd_",
        prefs.getStringSetting("fiix_env_selected_site_remote_id") ?: "",
        false)

    companion object {
        
        // Sums quantityOnHand over the entries whose partId matches. For example, with entries (A,
        // 2.5), (B, 4.0) and (A, 1.0), part A gives 3.5. An empty list or a null id gives 0.0.
        fun calculateTotalStock(list: List<FiixStock>, selectedPartId: String?): Double {
            var totalStock = 0.00
            if (selectedPartId == null) {
                return 0.00
            }

            list.forEach {  stock ->
                totalStock += if (stock.partId == selectedPartId) {
                    stock.quantityOnHand
                } else {
                    0.00
                }
            }
            return totalStock
        }
    }
}
