package fiix.tech.workorder.detail

import android.content.Context
import android.content.Intent
import app.customfield2.CustomFieldViewModel
import app.esignature.ESignatureFragment
import app.esignature.WorkOrderEditType
import app.storage.convert.EntityType
import fiix.tech.workorder.edit.WOEditActivity

/** The e-signature screen, as the detail screen opens it. */
fun ESignatureFragment.Companion.newInstance(): ESignatureFragment = create()

/** Opens the work order editor on [type] for the work order [workOrderId]. */
fun WOEditActivity.Companion.open(context: Context?, workOrderId: String, type: WorkOrderEditType) =
    startEditWithoutAsset(context, workOrderId, type)

/** Opens the work order editor with the detail screen's access: read-only, tasks blocked, editable. */
fun WOEditActivity.Companion.openWithFlags(
    context: Context?,
    workOrderId: String?,
    type: WorkOrderEditType?,
    readOnly: Boolean,
    tasksBlocked: Boolean,
    editable: Boolean,
) = startWithFlags(context, workOrderId, type, readOnly, tasksBlocked, editable)

/**
 * The editor's intent for [type] on the asset [assetId] of the work order [workOrderId], already
 * started: the detail screen's create-task action opens it this way (as buildIntent lays it out).
 */
fun WOEditActivity.Companion.createIntentForRemote(
    context: Context,
    assetId: String?,
    workOrderId: String,
    type: WorkOrderEditType,
): Intent = createIntentForRemote(context, workOrderId, type).also {
    if (assetId != null) it.putExtra("asset_id", assetId)
    it.setPackage(context.packageName)
    context.startActivity(it)
}

/** Whether the tenant has custom fields for [entityType]'s misc costs, which adds the misc costs tab. */
fun CustomFieldViewModel.hasAnyMiscCostAccess(entityType: EntityType): Boolean = hasCategory(entityType)

/** The tabs' read-only flags, by tab. */
fun WorkOrderDetailViewModel.getTabStates(): Map<WorkOrderTabsAdapter.WorkOrderTab, Boolean> =
    workOrderMaps.entries.associate { (tab, readOnly) -> WorkOrderTabsAdapter.WorkOrderTab.valueOf(tab.name) to readOnly }
