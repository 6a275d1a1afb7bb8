/*
 * Lists the app's feature flags as enum entries implementing Feature, each with a settings key, an
 * optional display title and description, a default value and an optional parent flag. Entries
 * that omit defaultValue fall back to false, and entries that omit dependsOn have no parent.
 * Parent links form short chains: the nine Can* entries point to V6WorkOrders, which points to
 * V6Tenant, while CloseWO and ReOpenWO point to StateBasedAccessControl. Four keys carry the
 * _local_flag suffix.
 */
package fiix.featureflag.core

/** Feature flags that configure application behavior.
 *
 * Flags whose key ends in `_local_flag` are local flags.
 *
 */
enum class FeatureFlag(
    override val key: String,
    val title: String? = null,
    val descr: String? = null,
    override val defaultValue: Boolean = false,
    override val dependsOn: Feature? = null
): Feature {
    // this <parent> has to be enabled to use any of child flag.
    V6Tenant(
        key = "isV6Tenant",
        title = "V6 Tenant",
        descr ="Required as a dependency for other V6 flags. Must be ON for other V6 flags to take effect."
    ),
    /**
     * Child of V6Tenant and parent of all nine Can* entries, so each Can* flag sits two levels
     * below V6Tenant.
     */
    V6WorkOrders(
        key = "isV6WorkOrdersEnabled",
        title = "V6 Work Orders",
        descr ="V6 Work Order, please enable V6 tenant",
        dependsOn = V6Tenant
    ),
    /**
     * Declares no dependsOn, so it has no parent here, and it keeps the false default.
     */
    V6Equipment(
        key = "isV6EquipmentEnabled",
        title = "V6 Equipment",
        descr ="V6 Equipment "
    ),


    /**
     * Its key ends in _local_flag, so by the rule above it is a local flag; CloseWO and ReOpenWO
     * both name it as their parent.
     */
    StateBasedAccessControl(
        key = "isStateControlEnabled_local_flag",
        title = "State Control",
        descr = "Enables the state control feature for work orders."
    ),
    /**
     * A local flag with no parent and a false default.
     */
    MandatoryCompletionNotes(
        key = "isCompletionNotesRequired_local_flag",
        title = "Mandatory completion notes",
        descr = "Make completion notes mandatory to close work orders."
    ),

    /** Dependency flag */
    CloseWO(
        key = "siteRulesAllowClosingWorkOrders_local_flag",
        title = "User can close work orders",
        descr = "User can view closed control work orders statuses.",
        dependsOn = StateBasedAccessControl
    ),
    /**
     * Shares its parent with CloseWO; neither child depends on the other.
     */
    ReOpenWO(
        key = "siteRulesAllowReopeningClosedWorkOrders_local_flag",
        title = "User can re-open work orders",
        descr = "User can re open work orders statuses.",
        dependsOn = StateBasedAccessControl
    ),


    // ********** V6 State Flag ***********
     CanViewWorkOrder(
        key = "isAllowV6WorkOrderView",
        title = "V6 Work Order VIEW ",
        descr = "Enable/Disable V6 Work Order view. please enable V6 WORK order",
        defaultValue = true,
        dependsOn = V6WorkOrders
    ),
     /**
      * Every Can* entry declares defaultValue true, while all the other entries keep false.
      */
     CanCreateWorkOrder(
        key = "isAllowV6WorkOrderCreation",
        title = "V6 Work Order CREATE",
        descr = "Enable/Disable V6 Work Order create. please enable V6 WORK order",
        defaultValue = true,
        dependsOn = V6WorkOrders
    ),

    /**
     * Edit flags for the whole work order and for its tasks are separate entries with separate
     * keys.
     */
    CanEditWorkOrder(
        key = "isAllowV6WorkOrderEdit",
        title = "User can edit V6 Work Order details",
        descr = "Enable/Disable V6 Work Order edit. Requires V6 WORK order",
        defaultValue = true,
        dependsOn = V6WorkOrders
    ),
     /**
      * Task-level flags also depend directly on V6WorkOrders, not on CanCreateWorkOrder or
      * CanEditWorkOrder.
      */
     CanCreateTask(
        key = "isAllowV6WorkOrderTaskCreation",
        title = "User can create task for V6 Work Order",
        descr = "Enable/Disable V6 Work Order Task create. Requires V6 WORK order",
        defaultValue = true,
        dependsOn = V6WorkOrders
    ),
     CanEditTask(
        key = "isAllowV6WorkOrderEditTaskDetails",
        title = "User can edit task details for V6 Work Order",
        descr = "Enable/Disable V6 Work Order Task edit. Requires V6 WORK order",
        defaultValue = true,
        dependsOn = V6WorkOrders
    ),
     CanEditWorkOrderAssignedUser(
        key = "isAllowV6WorkOrderEditAssignedUser",
        title = "User can edit assigned user for V6 Work Order",
        descr = "Enable/Disable V6 Work Order Assigned User edit. Requires V6 WORK order",
        defaultValue = true,
        dependsOn = V6WorkOrders
    ),
     CanEditTaskAssignedUser(
        key = "isAllowV6WorkOrderEditTaskAssignedUser",
        title = "User can edit task assigned user for V6 Work Order",
        descr = "Enable/Disable V6 Work Order Task Assigned User edit. Requires V6 WORK order",
        defaultValue = true,
        dependsOn = V6WorkOrders
    ),
     CanEditWorkOrderSuggestedDate(
        key = "isAllowV6WorkOrderEditSuggestedDate",
        title = "User can edit suggested start date for V6 Work Order",
        descr = "Enable/Disable V6 Work Order Suggested Start Date edit. Requires V6 WORK order",
        defaultValue = true,
        dependsOn = V6WorkOrders
    ),
     /**
      * Its key matches CanEditWorkOrderSuggestedDate's key apart from the added Task segment.
      */
     CanEditTaskSuggestedStartDate(
        key = "isAllowV6WorkOrderEditTaskSuggestedDate",
        title = "User can edit suggested start date for V6 Work Order Task",
        descr = "Enable/Disable V6 Work Order Task Suggested Start Date edit. Requires V6 WORK order",
        defaultValue = true,
        dependsOn = V6WorkOrders
    )
}
