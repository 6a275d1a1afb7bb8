/*
 * Lists task-related actions, each with a numeric id and a tag string. Ids start at 1, so each id
 * is the ordinal plus one.
 */
package app.workorder2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskAction {
    LOG_WORK(1, "task_log_work"),
    /**
     * This constant shares its tag with LOG_WORK; only the id tells the two apart.
     */
    TASK_EDIT(2, "task_log_work"),
    TASK_LOGGED_WORK(3, "task_logged_work"),
    TASK_CREATE(4, "task_create"),
    ADD_PART(5, "add_part"),
    SELECT_PART(6, "select_part"),
    SELECT_ASSET(7, "select_asset"),
    SELECT_STOCK_LOCATION(8, "select_stock_location"),
    PART_DETAILS(9, "part_details"),
    BUSINESS_DETAILS(10, "business_details");

    private static final EnumEntries<TaskAction> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;
    private final String tag;

    TaskAction(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public static EnumEntries<TaskAction> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return id;
    }

    public final String getTag() {
        return tag;
    }
}
