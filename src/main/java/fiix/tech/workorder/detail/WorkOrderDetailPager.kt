package fiix.tech.workorder.detail

/** The pages of a work order's detail screen, each with its own read-only flag. */
class WorkOrderDetailPager {
    enum class Tab {
        DETAIL,
        TASKS,
        PART,
        MISC_COST,
        BUSINESS,
        FILES,
    }
}
