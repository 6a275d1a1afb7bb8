/*
 * Supplies the pages and tab titles of an asset detail pager whose tabs are DetailTab values. The
 * tab list is built in init and includes the reading tab unless the asset is a meter without
 * readings-only mode. Pages stay placeholders until both a record id and a holder type have been
 * set. Each setter stores a changed value and then asks the base adapter to reload either all
 * pages or just the tabs that use that value. bindTab and createFragment both look up positions in
 * the same tabs list.
 */
package app.workorder.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.asset.detail.AssetDetailsFragment
import app.assetdetail.AssetDetailFragment
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.list.AttachmentListFragment
import app.data.PlaceholderFragment
import app.pager.EnumFragmentAdapter
import app.workorder.history.AssetWOListFragment
import asset.bom.view.AssetBomFragment
import com.google.android.material.tabs.TabLayout
import fiix.tech.assets.AssetStrings
import fiix.tech.core.CustomModel

class DetailTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    private var readOnly: Boolean,
    private var isMeterAsset: Boolean = false,
    private var hasReadingsOnly: Boolean = false
) : EnumFragmentAdapter<DetailTabsAdapter.DetailTab>(
    DetailTab::class.java, fragmentManager, lifecycleOwner.lifecycle
) {

    enum class DetailTab {
        SUMMARY, BOM, WORK_ORDER, READING, ATTACHMENT
    }

    private var holderType: ParentType? = null
    private var recordId: String? = null

    init {
        val tabs = mutableListOf(DetailTab.SUMMARY, DetailTab.BOM, DetailTab.WORK_ORDER)
        // A non-meter asset always gets the reading tab, while a meter asset gets it only in
        // readings-only mode, so isMeterAsset=true with hasReadingsOnly=false leaves four tabs.
        if (!isMeterAsset || hasReadingsOnly) {
            tabs.add(DetailTab.READING)
        }
        tabs.add(DetailTab.ATTACHMENT)
        setTabs(tabs)
        updateModes(isMeterAsset, hasReadingsOnly)
    }

    override fun createFragment(position: Int): Fragment {
        // Until both recordId and holderType are set, every position gets a placeholder page
        // instead of its real page.
        val id = recordId ?: return PlaceholderFragment()
        val holder = holderType ?: return PlaceholderFragment()
        return when (tabs[position]) {
            DetailTab.SUMMARY -> AssetDetailsFragment.newInstance(id, holder)
            DetailTab.BOM -> AssetBomFragment.newInstance()
            DetailTab.WORK_ORDER -> AssetWOListFragment.newInstance(id)
            DetailTab.ATTACHMENT -> AttachmentListFragment.newInstance(
                ASSET_ATTACHMENT_REQ,
                holder,
                OwnerType.ASSET,
                id,
                createMode = true,
                readOnly = readOnly
            )

            // Meter assets use the reading page from assetdetail and other assets the one from
            // assetdetail2, and bindTab switches the title on the same flag.
            DetailTab.READING ->
                if (isMeterAsset) AssetDetailFragment.newInstance(id)
                else app.assetdetail2.AssetDetailFragment.newInstance(id)
        }
    }

    fun bindTab(position: Int, tab: TabLayout.Tab, model: CustomModel) {
        val context = tab.view.context
        tab.text = when (tabs[position]) {
            DetailTab.SUMMARY -> model.getString(AssetStrings.summary, context)
            DetailTab.BOM -> model.getString(AssetStrings.bom, context)
            DetailTab.WORK_ORDER -> model.getString(AssetStrings.workOrders, context)
            DetailTab.ATTACHMENT -> model.getString(AssetStrings.attachments, context)
            DetailTab.READING -> {
                val stringId = if (isMeterAsset) AssetStrings.meterReadings else AssetStrings.readings
                model.getString(stringId, context)
            }
        }
    }

    /**
     * Changes the [recordId] of the current asset.
     */
    fun setRecordId(id: String?) {
        if (recordId != id) {
            recordId = id
            // The id is passed to most pages, so all pages are reloaded, while setting the same id
            // again, including null twice, does nothing.
            notifyDataSetChanged() // Force reload after ID changes
        }
    }

    /**
     * Changes the [readOnly] of the attachments tab.
     */
    fun setReadOnly(value: Boolean) {
        if (value != readOnly) {
            readOnly = value
            refreshTab(DetailTab.ATTACHMENT)
        }
    }

    /**
     * Sets the [holderType] of the current asset.
     */
    fun setHolderType(newHolderType: ParentType) {
        if (newHolderType != holderType) {
            holderType = newHolderType
            // Only the summary and attachment pages take the holder type, so only those two are
            // refreshed.
            refreshTab(DetailTab.SUMMARY)
            refreshTab(DetailTab.ATTACHMENT)
        }
    }

    fun updateModes(isMeter: Boolean, readingsOnly: Boolean) {
        // Returns early when neither flag has changed, so repeated calls with the same modes leave
        // the tabs untouched.
        if (isMeterAsset != isMeter || hasReadingsOnly != readingsOnly) {
            isMeterAsset = isMeter
            hasReadingsOnly = readingsOnly
            if (!isMeter || readingsOnly) {
                showTab(DetailTab.READING)
            } else {
                hideTab(DetailTab.READING)
            }
            // The reading page and its title follow the mode.
            refreshTab(DetailTab.READING)
        }
    }

    /**
     * Whether files may be added to the asset; without it the attachments tab is read only.
     */
    fun setCanAddFile(canAddFile: Boolean) = setReadOnly(!canAddFile)

    companion object {
        // The request code passed to the attachment list page for this asset's attachments.
        private const val ASSET_ATTACHMENT_REQ = 1
    }
}
