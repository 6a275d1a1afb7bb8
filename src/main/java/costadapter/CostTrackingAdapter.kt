package costadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.GroupedHeaderBinding
import app.databinding2.InfoCardBinding
import app.databinding2.ItemRowBinding
import app.ui.costtracking.CostTrackingItemViewHolder
import app.ui.costtracking.MiscCostViewHolder
import app.ui.costtracking.TotalHeaderViewHolder
import app.ui.costtracking.model.CostType
import app.ui.costtracking.model.CostTrackingRows
import app.ui.costtracking.model.MiscCostClickListener
import fiix.costing.CustomizedMiscCostData
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.tech.core.AppStrings
import sectionadapter.SectionedAdapter
import trackingtype.TrackingType

/**
 * A work order's costs in two sections: cost tracking (the account and charge department rows,
 * under [setHeader]'s title) and misc costs (under [setFooter]'s title, with their total and, when
 * there are none, the empty state). [sections] holds each section's rows by its title.
 */
class CostTrackingAdapter(
    private val sections: HashMap<String, List<Any>>,
    diffCallback: SectionedAdapter.Callbacks.DiffCallback,
    private val callback: Callback,
    private val miscCostCallback: MiscCostCallback,
    private val accountEnabled: Boolean,
    private val chargeDepartmentEnabled: Boolean,
) : SectionedAdapter(diffCallback) {

    /** Hears which cost-tracking row (account or charge department) the user tapped. */
    interface Callback {
        fun onTrackingItemSelected(costTrackingItem: Model.Item)
    }

    sealed class Model {
        /** A cost-tracking row: the work order's account or charge department ([name] its code). */
        data class Item(
            val id: String? = null,
            val description: String? = null,
            val name: String? = null,
            val type: TrackingType,
        ) : Model()
    }

    /** The misc costs header: its title, total, whether there are no costs and whether the user may add one. */
    private data class TotalRow(val title: String, val total: String, val empty: Boolean, val canAdd: Boolean)

    private var header: String? = null
    private var footer: String? = null
    private var total = ""
    private var canAddItems = false
    private var canEditItems = false

    /** The tenant's labels of the cost rows; the app's own until set. */
    var customData: CustomizedMiscCostData? = null
        set(value) {
            field = value
            // The labels are not part of the rows, so the rows are bound again.
            notifyItemRangeChanged(0, itemCount)
        }

    fun setHeader(header: String) {
        this.header = header
        refresh()
    }

    fun setFooter(footer: String) {
        this.footer = footer
        refresh()
    }

    /** The misc costs' total as the header shows it. */
    fun setTotal(total: String) {
        this.total = total
        refresh()
    }

    fun setItems(header: String, items: List<Any>) {
        sections[header] = items
        refresh()
    }

    /** Changes what is given of the section [header]: whether costs may be added or edited, its rows. */
    fun update(
        header: String,
        canAddItems: Boolean? = null,
        canEditItems: Boolean? = null,
        items: List<Any>? = null,
    ) {
        canAddItems?.let { this.canAddItems = it }
        items?.let { sections[header] = it }
        refresh()
        // Whether a cost row can be opened is not part of the row, so the rows are bound again.
        if (canEditItems != null && canEditItems != this.canEditItems) {
            this.canEditItems = canEditItems
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun buildRows(): List<Any> = buildList {
        header?.let { title ->
            add(CostTrackingRows.Row.HeaderRow(title, false))
            addAll(sections[title].orEmpty())
        }
        footer?.let { title ->
            val costs = sections[title].orEmpty()
            add(TotalRow(title, total, costs.isEmpty(), canAddItems))
            addAll(costs)
        }
    }

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is CostTrackingRows.Row.HeaderRow, is TotalRow -> HEADER
        is Model.Item -> TRACKING_ITEM
        else -> COST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> TotalHeaderViewHolder(GroupedHeaderBinding.inflate(inflater, parent, false)) { }
            TRACKING_ITEM -> CostTrackingItemViewHolder(
                InfoCardBinding.inflate(inflater, parent, false),
                object : CostTrackingRows.ItemClickListener {
                    override fun onItemSelected(item: CostTrackingRows.Row.ItemRow) {
                        rows.filterIsInstance<Model.Item>().firstOrNull { it.type.costType == item.type }
                            ?.let(callback::onTrackingItemSelected)
                    }
                },
                accountEnabled,
                chargeDepartmentEnabled,
            )
            else -> MiscCostViewHolder(
                ItemRowBinding.inflate(inflater, parent, false),
                object : MiscCostClickListener {
                    override fun onMiscCostSelected(remoteId: String) = miscCostCallback.onMessage(remoteId)
                },
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val labels = customData ?: defaultLabels(holder.itemView.context)
        when (val row = rows[position]) {
            is CostTrackingRows.Row.HeaderRow -> (holder as TotalHeaderViewHolder).bindHeader(row, "", false)
            is TotalRow -> (holder as TotalHeaderViewHolder)
                .bindHeader(CostTrackingRows.Row.HeaderRow(row.title, true), row.total, row.empty && row.canAdd)
            is Model.Item -> (holder as CostTrackingItemViewHolder)
                .bindItem(CostTrackingRows.Row.ItemRow(row.type.costType, row.name, row.description), labels)
            is FiixMiscCost -> (holder as MiscCostViewHolder).bind(row, canEditItems, labels)
        }
    }

    private val TrackingType.costType: CostType
        get() = if (this == TrackingType.ACCOUNT) CostType.ACCOUNT else CostType.CHARGE_DEPARTMENT

    private fun defaultLabels(context: Context) = CustomizedMiscCostData(
        costsLabel = context.getString(AppStrings.miscCosts),
        addCostTitle = context.getString(AppStrings.miscAddCost),
        typeLabel = context.getString(AppStrings.norbeVelType),
        selectTypeTitle = context.getString(AppStrings.norbeVelSelectType),
        descriptionLabel = context.getString(AppStrings.norbeVelDescription),
        estimatedQuantityLabel = context.getString(AppStrings.norbeVelEstimatedQuantity),
        estimatedUnitCostLabel = context.getString(AppStrings.norbeVelEstimatedUnitCost),
        estimatedTotalCostLabel = context.getString(AppStrings.norbeVelEstimatedTotalCost),
        quantityLabel = context.getString(AppStrings.norbeVelQuantity),
        actualUnitCostLabel = context.getString(AppStrings.norbeVelActualUnitCost),
        actualTotalCostLabel = context.getString(AppStrings.norbeVelActualTotalCost),
        accountLabel = context.getString(AppStrings.account),
        chargeDepartmentLabel = context.getString(AppStrings.chargeDepartment),
    )

    private companion object {
        const val HEADER = 0
        const val TRACKING_ITEM = 1
        const val COST = 2
    }
}
