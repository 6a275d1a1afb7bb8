/*
 * Three list scopes; the work order filter queries branch on the first two only.
 */
package app.workorder5;

public enum WorkOrderScope {
    MY_WORK_ORDERS,
    ALL_ACTIVE_WORK_ORDERS,
    MY_TEAM_WORK_ORDERS
}
