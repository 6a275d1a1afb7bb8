/*
 * Answers work-order feature-flag questions by reading tenant settings through the injected
 * TenantSettingsRepository. isEnabledFor handles per-site flags by joining a fixed setting-key
 * prefix with the siteId, and sends every other flag to isSettingEnabled, which maps tenant-wide
 * flags to fixed keys and returns false for the rest. isSupported declares which flags this
 * checker answers for.
 */
package app.di3

import fiix.featureflag.core.Feature
import fiix.featureflag.core.FeatureSettingsChecker
import fiix.featureflag.core.FeatureFlag
import fiix.storage.interactors.TenantSettingsRepository

class WorkOrderFeatureGate(
    private val interactor: TenantSettingsRepository,
) : FeatureSettingsChecker {
    override val version: Int get() = 3

    override fun isEnabledFor(
        feature: Feature,
        siteId: String?
    ): Boolean {
        // Only the per-site flags are matched here; any other flag goes to the tenant-wide lookup,
        // where siteId plays no part.
        return when (feature) {
            FeatureFlag.CloseWO -> {
                // The siteId is appended with no separator, so siteId "42" gives the key
                // "siteRulesAllowClosingWorkOrders42"; a null siteId is appended as the text
                // "null" by Kotlin string concatenation.
                interactor.isSettingEnabled("siteRulesAllowClosingWorkOrders" + siteId)
            }

            FeatureFlag.ReOpenWO -> {
                interactor.isSettingEnabled("siteRulesAllowReopeningClosedWorkOrders" + siteId)
            }

            // These keys put an underscore before the siteId, so siteId "42" gives
            // "canViewV6WorkOrder_42".
            FeatureFlag.CanViewWorkOrder -> interactor.isSettingEnabled("canViewV6WorkOrder_" + siteId)


            FeatureFlag.CanCreateWorkOrder -> interactor.isSettingEnabled("canCreateV6WorkOrder_" + siteId)

            FeatureFlag.CanEditTask -> interactor.isSettingEnabled("canEditV6WorkOrderTaskDetails_" + siteId)

            FeatureFlag.CanEditWorkOrder -> interactor.isSettingEnabled("canEditV6WorkOrderDetails_" + siteId)

            FeatureFlag.CanEditWorkOrderAssignedUser -> interactor.isSettingEnabled("canEditV6WorkOrderAssignedUser_" + siteId)

            FeatureFlag.CanEditWorkOrderSuggestedDate -> interactor.isSettingEnabled("canEditV6WorkOrderSuggestedDate_" + siteId)

            FeatureFlag.CanEditTaskAssignedUser -> interactor.isSettingEnabled("canEditV6WorkOrderTaskAssignedUser_" + siteId)

            FeatureFlag.CanEditTaskSuggestedStartDate -> interactor.isSettingEnabled("canEditV6WorkOrderTaskSuggestedDate_" + siteId)

            FeatureFlag.CanCreateTask -> interactor.isSettingEnabled("canCreateV6WorkOrderTask_" + siteId)

            else -> isSettingEnabled(feature)
        }
    }

    /**
     * The listed flags are exactly the 11 per-site flags from isEnabledFor plus the 5 tenant-wide
     * flags from isSettingEnabled; a flag added to either lookup but not listed here is reported
     * as unsupported.
     */
    override fun isSupported(feature: Feature): Boolean {
        return when (feature) {
            FeatureFlag.V6Tenant,
            FeatureFlag.V6WorkOrders,
            FeatureFlag.V6Equipment,
            FeatureFlag.CanViewWorkOrder,
            FeatureFlag.CanCreateWorkOrder,
            FeatureFlag.CanEditWorkOrder,
            FeatureFlag.CanEditWorkOrderSuggestedDate,
            FeatureFlag.CanEditWorkOrderAssignedUser,
            FeatureFlag.CanEditTask,
            FeatureFlag.CanEditTaskSuggestedStartDate,
            FeatureFlag.CanCreateTask,
            FeatureFlag.CanEditTaskAssignedUser,
            FeatureFlag.StateBasedAccessControl,
            FeatureFlag.CloseWO,
            FeatureFlag.ReOpenWO,
            FeatureFlag.MandatoryCompletionNotes,
                -> true

            else -> {
                false
            }
        }
    }

    /**
     * Tenant-wide lookup with no site in the key; a per-site flag passed here directly falls to
     * the else branch and returns false.
     */
    override fun isSettingEnabled(feature: Feature): Boolean {
        return when (feature) {
            FeatureFlag.V6Tenant -> {
                // Reads a property of the settings object instead of a keyed setting, and gives
                // false when getSettings returns null.
                interactor.getSettings()?.isV6Tenant ?: false
            }

            FeatureFlag.V6WorkOrders -> {
                interactor.isSettingEnabled("v6_work_orders")
            }

            FeatureFlag.V6Equipment -> {
                interactor.isSettingEnabled("v6_equipments")
            }

            FeatureFlag.StateBasedAccessControl -> {
                interactor.isSettingEnabled("isStateBasedAccessEnabledFiix")
            }

            FeatureFlag.MandatoryCompletionNotes -> {
                interactor.isSettingEnabled("isCompletionNotesRequired")
            }

            else -> false
        }
    }
}
