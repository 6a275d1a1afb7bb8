package app.assets.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.asset.dao.AssetHelper
import app.ui.CollectionHelpers
import app.ui.binding2.CardItemBinding
import app.ui.binding2.ItemCardBinding
import app.ui.binding2.ItemRowBinding
import fiix.storage.asset.FiixAsset
import fiix.tech.assets.AssetMode
import fiix.tech.assets.AssetValidityState
import fiix.tech.assets.ResourceIds
import fiix.tech.core.CustomModel

/**
 * RecyclerView.Adapter implementation for the AssetListAdapter
 */
class AssetListAdapter(
    private val clickListener: AssetClickListener,
    private val customModel: CustomModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SPACING = 8
    }

    private val assets = mutableListOf<FiixAsset>()

    private var stateMode = AssetMode.DEFAULT

    private var selectedIds = listOf<String>()

    private var subAssetStates = listOf<AssetValidityState>()

    /**
     * Shared by all holder types; only the move and detail button ids dispatch, other views such
     * as the row root do nothing here.
     */
    private val itemClick: (View, Int) -> Unit = { view, position ->
        val asset = assets[position]
        // notify click presenter for follow-up events.
        val assetId = asset.remoteId
        if (view.id == ResourceIds.MOVE_BUTTON) {
            // - 1. dispatch click event to handle sub asset move action.
            clickListener.onMoveClick(assetId, asset.name, asset.barcode)
        }

        if (view.id == ResourceIds.DETAIL_BUTTON) {
            // - 2. dispatch click event to handle views details action.
            clickListener.onDetailClick(assetId, asset.name)
        }
    }

    /**
     * Abstract class override onCreateViewHolder method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        // Holder type depends on the current mode, not viewType, so after setStateMode already
        // created holders stay of the old type until recreated.
        return when (stateMode) {
            AssetMode.DEFAULT -> {
                val binding = ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DefaultAssetViewHolder(binding, itemClick, customModel)
            }
            AssetMode.ASSET_SELECTION -> {
                val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SelectableAssetViewHolder(binding, itemClick, customModel)
            }
            AssetMode.ASSET_MOVE -> {
                val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MoveAssetViewHolder(binding, itemClick, customModel)
            }
        }
    }

    /**
     * Abstract class override onBindViewHolder method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only returns AssetViewHolder
        // subclasses, so this cast holds.
        holder as AssetViewHolder
        // enhance data binding using asset reference.
        val asset = assets[position]
        if (holder is SelectableAssetViewHolder) {
            // check whether the asset is selected
            val isSelected = selectedIds.firstOrNull { it == asset.remoteId }
            holder.setSelected(isSelected != null)
        }
        if (holder is MoveAssetViewHolder) {
            // check if value is valid
            val state = subAssetStates.firstOrNull { it.assetId == asset.remoteId }
            // An asset with no matching validity state is treated as neither selected nor enabled.
            holder.setSelected(state?.isAssetValid ?: false)
            holder.setEnabled(state?.isSubAssetValid ?: false)
        }
        // Bind data for default mode.
        holder.bind(asset)
        // configure nested element visibility.
        val itemType = getItemViewType(position)
        // Matches getItemViewType: 1 hides sub assets, 2 shows them.
        when (itemType) {
            1 -> holder.setSubAssetsVisible(false)
            2 -> holder.setSubAssetsVisible(true)
        }

    }

    /**
     * Method used to determine item view type. 1 - sub assets hidden, 2 - sub assets shown
     */
    override fun getItemViewType(position: Int): Int {
        val asset = assets[position]
        // Assets where AssetHelper.hasCount is true get type 2 and show the sub asset group.
        if (AssetHelper.hasCount(asset)) return 2
        return 1
    }

    /**
     * Abstract class override getItemCount method.
     */
    override fun getItemCount(): Int {
        return assets.size
    }

    /**
     * Method used to set the state mode for the view holder.
     */
    fun setStateMode(mode: AssetMode) {
        // Does not notify; the caller must refresh the list for new holders to be created.
        this.stateMode = mode
    }

    fun setSelectedIds(list: List<String>?) {
        // Null is stored as empty so lookups never need a null check; no refresh is triggered
        // here.
        this.selectedIds = list ?: emptyList()
    }

    fun setSubAssetStates(list: List<AssetValidityState>?) {
        // Only a changed list triggers a full refresh; passing null when already empty still
        // refreshes because null differs from an empty list.
        if (subAssetStates != list) {
            subAssetStates = list ?: emptyList()
            notifyDataSetChanged()
        }
    }

    /**
     * Method proxy used to populate data set.
     */
    fun addAssets(list: Collection<FiixAsset>) {
        // Refresh follows population so the item count and positions match the new list.
        CollectionHelpers.populate(assets, list)
        notifyDataSetChanged()
    }

}
