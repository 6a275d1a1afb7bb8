package fiix.tech.workorder.edit

import android.content.Context
import androidx.annotation.StringRes
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.list.AttachmentListFragment
import app.pager.EnumFragmentAdapter
import fiix.tech.core.CustomModel

/** The pages the editor's pager shows, in order. */
internal val <E : Enum<E>> EnumFragmentAdapter<E>.items: List<E> get() = tabs

internal fun <E : Enum<E>> EnumFragmentAdapter<E>.setItems(list: List<E>) = setTabs(list)

/** The tab's label, with the tenant's customized text where one is set. */
internal fun CustomModel.getLabel(@StringRes id: Int, context: Context): String = resolveString(id, context)

/**
 * The files page of the work order editor: files can be added unless the editor is read-only, and
 * the list runs in the create-or-edit flow when its section index is on.
 */
internal fun AttachmentListFragment.Companion.newInstance(
    columns: Int,
    holderType: ParentType,
    parentType: OwnerType,
    remoteId: String?,
    deletable: Boolean,
    readOnly: Boolean,
    enableSectionIndex: Boolean,
): AttachmentListFragment = newInstance(
    columns = columns,
    holderType = holderType,
    parentType = parentType,
    remoteId = remoteId,
    deletable = deletable,
    canAddFile = !readOnly,
    workorderCreateOrEditFlow = enableSectionIndex,
)

/** The editor's task list page, as the tab adapter names it. */
typealias WorkOrderTasksFragment = WOEditTasksFragment

/** The editor's files page: the work order's attachment list. */
typealias WorkOrderFilesFragment = AttachmentListFragment
