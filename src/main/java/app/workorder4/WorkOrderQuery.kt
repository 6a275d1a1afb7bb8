/*
 * Builds a distinct SELECT of work-order rows for androidx.sqlite from optional filters, which are
 * set through chained setters and sorted by one of three fixed orders. Each setter stores its
 * value together with a flag that says whether it joins the earlier filters with AND or OR. A null
 * or empty value clears the filter. build() rebuilds the WHERE text and its bind arguments from
 * scratch and visits the filters in a fixed order, so that order decides both how AND/OR groups
 * form and which argument fills each placeholder. When joinTasks is on, task rows are LEFT JOINed
 * in and some filters test task columns directly.
 */
package app.workorder4

import android.database.sqlite.SQLiteQueryBuilder
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.storage.convert.SyncState
import app.workorder5.DueDateRange
import app.workorder5.WorkorderStatus

/**
 * When joinTasks is false, the task table is left out of FROM. The any-task-assignee filter then
 * uses a subquery instead, and the unassigned filter drops its joined-task test.
 */
class WorkOrderQuery(
    private val joinTasks: Boolean = true,
) {
    companion object {
        /**
         * Rows not yet synced get 1 and synced rows get 2, so every order lists unsynced work
         * orders first.
         */
        private val syncOrderPrefix = "CASE WHEN fiix_workorder.sync_state = '${SyncState.SYNCED}' then 2 else 1 end"
        /**
         * Open orders sort by due date divided by 1000, with a fixed fallback value for rows that
         * lack a due date, then by weight, priority and description.
         */
        private val openOrderBy = "$syncOrderPrefix, ifnull(fiix_workorder.effort_duedate,33103339199000)/1000 ASC, fiix_workorder.view_weight ASC, fiix_workorder.wo_priority_ord ASC, fiix_workorder.wo_description ASC"
        private val closedOrderBy = "$syncOrderPrefix, fiix_workorder.wo_date_completed DESC"
        /**
         * A missing due date becomes the largest 64-bit value, so in this ascending order those
         * requests come after every dated one.
         */
        private val requestOrderBy = "$syncOrderPrefix, sync_created DESC, view_weight ASC, view_grouping ASC, view_ordinal ASC, view_popularity DESC, ifnull(effort_duedate,9223372036854775807) ASC, fiix_workorder.wo_priority_ord ASC, fiix_workorder.wo_description ASC"
    }

    /**
     * In each Pair, the Boolean is the join mode passed to addWhereCondition: true joins with AND
     * and false with OR. Null means the filter is off.
     */
    private var statusIds: Pair<Set<String>, Boolean>? = null
    private var excludedStatusIds: Pair<Set<String>, Boolean>? = null
    /**
     * This is not a Pair: null means off, and otherwise the stored Boolean is itself the join
     * mode.
     */
    private var unassigned: Boolean? = null
    private var orderBy: WorkorderSyncEntity = WorkorderSyncEntity.OPEN_WO
    private var siteId: Pair<String, Boolean>? = null
    private var searchText: Pair<String, Boolean>? = null
    private var assignedIds: Pair<Set<String>, Boolean>? = null
    private var taskAssigneeIds: Pair<Set<String>, Boolean>? = null
    private var assignedOrTaskIds: Pair<Set<String>, Boolean>? = null
    private var dueDateRanges: Pair<Set<DueDateRange>, Boolean>? = null
    private var excludedSyncStates: Pair<Set<SyncState>, Boolean>? = null
    private var excludedStatusControls: Pair<Set<WorkorderStatus>, Boolean>? = null
    private var statusControls: Pair<Set<WorkorderStatus>, Boolean>? = null
    private var syncStates: Pair<Set<SyncState>, Boolean>? = null
    private var priorityIds: Pair<Set<String>, Boolean>? = null
    private var typeIds: Pair<Set<String>, Boolean>? = null
    /**
     * Both are rebuilt by every build() call, and bindArgs must stay in the same order as the ?
     * marks in whereClause.
     */
    private val whereClause = StringBuilder()
    private val bindArgs = mutableListOf<Any>()

    private fun createBuilder(): SQLiteQueryBuilder {
        val qb = SQLiteQueryBuilder()
        // The task join can return one row per task for the same work order, and DISTINCT over
        // fiix_workorder.* collapses those rows into one.
        qb.setDistinct(true)
        if (joinTasks) {
            qb.tables = "fiix_workorder LEFT JOIN fiix_task ON fiix_workorder.remote_id = fiix_task.tsk_workorder_rid"
        } else {
            qb.tables = "fiix_workorder"
        }
        return qb
    }

    /**
     * The separator is written only when builder already has text, so the and flag of the first
     * condition has no effect.
     */
    private fun appendCondition(builder: StringBuilder, condition: String, and: Boolean) {
        if (builder.isNotEmpty()) {
            if (and) {
                builder.append(" AND ")
            } else {
                builder.append(" OR ")
            }
        }
        builder.append(condition)
    }

    private fun addWhereCondition(condition: String, and: Boolean) {
        // An OR joins everything built before it, so both sides are grouped: a condition joined
        // with AND later applies to all of them.
        val grouped = !and && whereClause.isNotEmpty()
        // Example: with "A AND B" already built, an OR of C gives "(A AND B OR C)", and a later
        // AND of D gives "(A AND B OR C) AND D".
        appendCondition(whereClause, condition, and)
        if (grouped) whereClause.insert(0, "(").append(")")
    }

    /**
     * Adding the values to bindArgs is a side effect, so this must be called exactly where its
     * text lands in the clause. For two values it returns "(?, ?)".
     */
    private fun placeholders(values: Collection<String>): String {
        bindArgs.addAll(values)
        return values.joinToString(prefix = "(", postfix = ")") { "?" }
    }


    @JvmOverloads
    fun setUnassigned(value: Boolean?, and: Boolean = true): WorkOrderQuery {
        // Only true turns the filter on; false and null both turn it off, and the and flag becomes
        // the stored value.
        this.unassigned = if (value == true) and else null
        return this
    }

    @JvmOverloads
    fun setAssignedOrTaskIds(value: Set<String>?, and: Boolean = true): WorkOrderQuery {
        // A null or empty set clears the filter rather than matching no rows.
        this.assignedOrTaskIds = if (!value.isNullOrEmpty()) Pair(value, and) else null
        return this
    }

    @JvmOverloads
    fun setSiteId(value: String?, and: Boolean = true): WorkOrderQuery {
        this.siteId = if (value.isNullOrEmpty()) null else Pair(value, and)
        return this
    }

    @JvmOverloads
    fun setSearchText(value: String?, and: Boolean = true): WorkOrderQuery {
        this.searchText = if (!value.isNullOrEmpty()) Pair(value, and) else null
        return this
    }

    @JvmOverloads
    fun setDueDateRanges(value: Set<DueDateRange>?, and: Boolean = true): WorkOrderQuery {
        this.dueDateRanges = if (!value.isNullOrEmpty()) Pair(value, and) else null
        return this
    }

    @JvmOverloads
    fun setExcludedStatusControls(value: Set<WorkorderStatus>?, and: Boolean = true): WorkOrderQuery {
        this.excludedStatusControls = if (!value.isNullOrEmpty()) Pair(value, and) else null
        return this
    }

    @JvmOverloads
    fun setStatusControls(value: Set<WorkorderStatus>?, and: Boolean = true): WorkOrderQuery {
        this.statusControls = if (!value.isNullOrEmpty()) Pair(value, and) else null
        return this
    }

    @JvmOverloads
    fun setExcludedSyncStates(value: Set<SyncState>?, and: Boolean = true): WorkOrderQuery {
        this.excludedSyncStates = if (!value.isNullOrEmpty()) Pair(value, and) else null
        return this
    }

    fun setOrderBy(orderBy: WorkorderSyncEntity): WorkOrderQuery {
        this.orderBy = orderBy
        return this
    }

    /**
     * The when must cover every WorkorderSyncEntity value to compile, so a new value there needs a
     * branch here.
     */
    private fun orderBy(): String {
        return when (orderBy) {
            WorkorderSyncEntity.OPEN_WO -> openOrderBy
            WorkorderSyncEntity.CLOSED_WO -> closedOrderBy
            WorkorderSyncEntity.REQUEST -> requestOrderBy
        }
    }

    @JvmOverloads
    fun setStatusIds(value: Set<String>?, and: Boolean = true): WorkOrderQuery {
        this.statusIds = if (!value.isNullOrEmpty()) Pair(value, and) else null
        return this
    }

    // "none_option" stands for rows where the column has no value
    private fun appendNullableInClause(kv: Pair<Set<String>, Boolean>, column: String) {
        val nullClause = StringBuilder()
        // Example: {"none_option", "p1"} gives "(col IS NULL OR col IN (?))" with p1 bound, while
        // {"none_option"} alone gives "(col IS NULL)".
        val hasNoneOption = kv.first.firstOrNull { it == "none_option" } != null
        if (hasNoneOption) {
            appendCondition(nullClause, "$column IS NULL", false)
        }
        val nonNullValues = kv.first.filter { it != "none_option" }
        if (nonNullValues.isNotEmpty()) {
            appendCondition(nullClause, "$column IN ${placeholders(nonNullValues)}", false)
        }
        // The inner parts are always ORed and wrapped, so kv.second only decides how the whole
        // group joins the rest of the clause.
        addWhereCondition("($nullClause)", kv.second)
    }

    @JvmOverloads
    fun setPriorityIds(value: Set<String>?, and: Boolean = true): WorkOrderQuery {
        this.priorityIds = if (!value.isNullOrEmpty()) Pair(value, and) else null
        return this
    }

    @JvmOverloads
    fun setTypeIds(value: Set<String>?, and: Boolean = true): WorkOrderQuery {
        this.typeIds = if (!value.isNullOrEmpty()) Pair(value, and) else null
        return this
    }

    fun build(): SupportSQLiteQuery {
        // Clearing first lets build() be called again after more setters without repeating
        // conditions or arguments.
        whereClause.clear()
        bindArgs.clear()

        // Status controls and sync states are written into the SQL as quoted text from each
        // value's toString, not as bind arguments.
        excludedStatusControls?.let { kv ->
            addWhereCondition(
                "fiix_workorder.wo_status_control NOT IN ${kv.first.joinToString(prefix = "(", postfix = ")") { "'$it'" }}",
                kv.second
            )
        }
        statusControls?.let { kv ->
            addWhereCondition(
                "fiix_workorder.wo_status_control IN ${kv.first.joinToString(prefix = "(", postfix = ")") { "'$it'" }}",
                kv.second
            )
        }
        excludedSyncStates?.let { kv ->
            addWhereCondition(
                "fiix_workorder.sync_state NOT IN ${kv.first.joinToString(prefix = "(", postfix = ")") { "'$it'" }}",
                kv.second
            )
        }
        syncStates?.let { kv ->
            addWhereCondition(
                "fiix_workorder.sync_state IN ${kv.first.joinToString(prefix = "(", postfix = ")") { "'$it'" }}",
                kv.second
            )
        }
        // These IDs go through placeholders, so their values are bound in the order this block
        // runs.
        excludedStatusIds?.let { kv ->
            addWhereCondition(
                "fiix_workorder.wo_status_id NOT IN ${placeholders(kv.first)}",
                kv.second
            )
        }
        statusIds?.let { kv ->
            addWhereCondition(
                "fiix_workorder.wo_status_id IN ${placeholders(kv.first)}",
                kv.second
            )
        }
        priorityIds?.let { kv ->
            appendNullableInClause(kv, "fiix_workorder.wo_priority_id")
        }
        typeIds?.let { kv ->
            appendNullableInClause(kv, "fiix_workorder.wo_type_id")
        }

        siteId?.let { kv ->
            addWhereCondition(
                "fiix_workorder.site_id = ${placeholders(listOf(kv.first)).removeSurrounding("(", ")")}",
                kv.second
            )
        }

        searchText?.let { kv ->
            // Quotes are doubled so the search term stays inside its SQL literal
            val term = kv.first.replace("'", "''")
            // The term may match anywhere in any of the five text columns, and the OR chain is
            // parenthesised so the whole search acts as one condition.
            val searchQuery = "(fiix_workorder.wo_code LIKE '%' || '$term' || '%' OR fiix_workorder.wo_description LIKE '%' || '$term' || '%' OR fiix_workorder.wo_location_summary LIKE '%' || '$term' || '%' OR fiix_workorder.wo_assigned_label LIKE '%' || '$term' || '%' OR fiix_workorder.wo_asset_summary LIKE '%' || '$term' || '%')"
            addWhereCondition(searchQuery, kv.second)
        }

        taskAssigneeIds?.let { kv ->
            addWhereCondition(
                "fiix_task.tsk_assgnd_id IN ${placeholders(kv.first)}",
                kv.second
            )
        }

        dueDateRanges?.let { kv ->
            val sb = StringBuilder()
            // Each selected range is ORed in, so a row matches if its due date lies in any of
            // them. BETWEEN includes both ends.
            kv.first.forEach {
                if (it == DueDateRange.NO_DUE_DATE) {
                    appendCondition(sb, "fiix_workorder.effort_duedate IS NULL", false)
                } else {
                    val fromTo = DueDateRange.rangeFor(it)
                    appendCondition(sb, "fiix_workorder.effort_duedate BETWEEN ${fromTo.first} AND ${fromTo.second}", false)
                }
            }
            addWhereCondition("($sb)", kv.second)
        }

        assignedIds?.let { kv ->
            addWhereCondition(
                "fiix_workorder.wo_assigned_id IN ${placeholders(kv.first)}",
                kv.second
            )
        }

        assignedOrTaskIds?.let { kv ->
            val assignedIn = "fiix_workorder.wo_assigned_id IN ${placeholders(kv.first)}"
            val taskIn = if (joinTasks) {
                "fiix_task.tsk_assgnd_id IN ${placeholders(kv.first)}"
            } else {
                "fiix_workorder.remote_id IN (SELECT fiix_task.tsk_workorder_rid FROM fiix_task WHERE fiix_task.tsk_assgnd_id IN ${placeholders(kv.first)})"
            }
            addWhereCondition(
                "($assignedIn OR $taskIn)",
                kv.second
            )
        }

        unassigned?.let { value ->
            val taskNull = if (joinTasks) " AND fiix_task.tsk_assgnd_id IS NULL" else ""
            addWhereCondition(
                "fiix_workorder.wo_assigned_id IS NULL AND fiix_workorder.wo_assigned_label IS NULL$taskNull AND fiix_workorder.remote_id NOT IN (SELECT fiix_task.tsk_workorder_rid FROM fiix_task WHERE fiix_task.tsk_assgnd_id IS NOT NULL)",
                value
            )
        }
        val finalQuery = createBuilder()
        // With no filters set, the clause is empty and the query carries no WHERE.
        finalQuery.appendWhere(whereClause)
        val rawQuery = finalQuery.buildQuery(arrayOf("fiix_workorder.*"), null, null, null, orderBy(), null)
        // buildQuery's result is treated as nullable here, with an empty string as the fallback.
        return SimpleSQLiteQuery(rawQuery ?: "", bindArgs.toTypedArray())
    }
}
