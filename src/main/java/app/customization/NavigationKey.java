/*
 * Lists named text keys for navigation and screen labels. Each constant holds the string that
 * globalKey returns for its camel-case name. getKey exposes that string. getEntries returns every
 * constant in declaration order, from a list built once when the enum loads.
 */
package app.customization;

import static fiix.ext.StringExtKt.globalKey;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigationKey {

    MAINTENANCE(globalKey("maintenance")),
    WORK_ORDERS(globalKey("workOrders")),
    WORK_REQUESTS(globalKey("requests")),
    OVERDUE(globalKey("overdue")),
    STARTED(globalKey("started")),
    TODO(globalKey("toDo")),
    DONE(globalKey("done")),
    WO_NOTES(globalKey("workOrdersNotes")),
    ADD_NOTE(globalKey("addNotes")),
    TASKS(globalKey("tasks")),
    PARTS(globalKey("parts")),
    BUSINESSES(globalKey("businesses")),
    FILES(globalKey("files")),

    /*Location*/
    AISLE(globalKey("aisle")),
    ROW(globalKey("row")),
    BIN(globalKey("bin")),
    USE_PARTS(globalKey("useParts")),
    ADD_PARTS(globalKey("addParts")),

    /*use part*/
    QUANTITY_ON_HAND(globalKey("quantityOnHand")),
    /**
     * Separate from QUANTITY_ON_HAND: the short name "qtyOnHand" gives a different key.
     */
    QTY_ON_HAND(globalKey("qtyOnHand")),
    QTY_USED(globalKey("quantityUsed")),

    WO_STATUS(globalKey("workOrderStatus")),
    NEW_WO(globalKey("newWorkOrder")),
    ASSETS(globalKey("assets")),
    /**
     * Takes the same argument as VIEW_SUB_ASSETS further down, so both constants hold equal key
     * strings.
     */
    SUB_ASSETS(globalKey("viewSubAssets")),
    ADD_ASSETS(globalKey("addAssets")),

    /*task*/
    ADD_TASK(globalKey("addTask")),
    ADD_TASKS(globalKey("addTasks")),
    EDIT_TASK(globalKey("editTask")),
    BOM(globalKey("bom")),

    /*readings*/
    READINGS(globalKey("readings")),
    METER_READINGS(globalKey("addMeterReadings")),
    ADD_READINGS(globalKey("addReadings")),

    /*ASSET DETAILS*/
    VIEW_SUB_ASSETS(globalKey("viewSubAssets")),
    PARENT_ASSET_DETAILS(globalKey("parentAssets")),
    SUB_ASSETS_DETAILS(globalKey("subAssets")),
    ASSET_NAME(globalKey("assetName")),
    SITE(globalKey("site")),

/*PART DETAIL Screen*/
    CYCLE_COUNT(globalKey("cycleCount")),
    PART_NAME(globalKey("partName")),
    CODE(globalKey("code")),
    TOTAL_STOCK(globalKey("totalStock")),
    INVENTORY_CODE(globalKey("inventoryCode")),
    STOCK(globalKey("stock")),
    NO_CYCLE_COUNT(globalKey("noCycleCountAvailable")),
    QOH_INTERNET(globalKey("youNeedInternetConnectionToUpdateQuantityOnHand")),

    /**
     * The MISC_COST constants pass bare names such as "type" and "quantity"; the MISC_COST prefix
     * appears only in the constant names.
     */
    MISC_COSTS(globalKey("costs")),
    MISC_ADD_COST(globalKey("addCost")),
    MISC_COST_TYPE(globalKey("type")),
    MISC_COST_SELECT_TYPE(globalKey("selectType")),
    MISC_COST_DESCRIPTION(globalKey("description")),
    MISC_COST_ESTIMATED_QUANTITY(globalKey("estimatedQuantity")),
    MISC_COST_ESTIMATED_UNIT_COST(globalKey("estimatedUnitCost")),
    MISC_COST_ESTIMATED_TOTAL_COST(globalKey("estimatedTotalCost")),
    MISC_COST_QUANTITY(globalKey("quantity")),
    MISC_COST_ACTUAL_UNIT_COST(globalKey("actualUnitCost")),
    MISC_COST_ACTUAL_TOTAL_COST(globalKey("actualTotalCost")),
    COST_TRACKING(globalKey("lansaTia")),
    ACCOUNT(globalKey("account")),
    CHARGE_DEPARTMENT(globalKey("chargeDepartment")),
    MISCELLANEOUS_COST(globalKey("miscellaneousCosts"));

    /**
     * Wraps values() once at class load, because values() copies the array on every call.
     */
    private static final EnumEntries<NavigationKey> entries = EnumEntriesKt.enumEntries(values());
    private final String key;

    NavigationKey(String key) {
        this.key = key;
    }

    /**
     * Returns the same shared instance on every call, ordered from MAINTENANCE to
     * MISCELLANEOUS_COST.
     */
    public static EnumEntries<NavigationKey> getEntries() {
        return entries;
    }

    /**
     * Returns the string stored at construction, which is globalKey's result and not the bare name
     * passed to it.
     */
    public final String getKey() {
        return key;
    }
}
