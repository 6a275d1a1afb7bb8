/*
 * Holds an optional work-order business and a business list whose first entry, if any, is exposed.
 */
package fiix.storage.workorder

import androidx.annotation.Keep

import fiix.storage.business.FiixBusiness

@Keep
class WorkOrderBusinessDetails {
    var woBusiness: FiixWorkOrderBusiness? = null
    var businessList: List<FiixBusiness> = emptyList()

    val business: FiixBusiness?
        get() = businessList.firstOrNull()
}
