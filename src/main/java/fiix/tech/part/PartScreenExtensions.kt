package fiix.tech.part

import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.list.AttachmentListFragment
import app.di.PartsListComponents
import app.di2.AppComponent
import fiix.navigation.NavigationConfig

/**
 * The id of the part shown in the part screens, null while none is selected.
 */
val PartsListViewModel.selectedPartId: String?
    get() = getSelectedPartId()

/**
 * Whether files may be added to a part at the selected site.
 */
val PartsListViewModel.isAddingFileAllowed: Boolean
    get() = isAddingFileAllowed()

var NavigationConfig.isShowToolbar: Boolean
    get() = showToolbar
    set(value) {
        showToolbar = value
    }

var NavigationConfig.isShowNavBar: Boolean
    get() = showNavBar
    set(value) {
        showNavBar = value
    }

/**
 * A toolbar configuration carries no search field: the search icon belongs to the menu of a
 * search toolbar screen, so a screen without search just leaves it out.
 */
var NavigationConfig.isShowSearch: Boolean
    get() = false
    set(@Suppress("UNUSED_PARAMETER") value) {}

fun PartsListComponents.Builder.appComponent(appComponent: AppComponent): PartsListComponents.Builder =
    setAppComponent(appComponent)

/**
 * The files list of a part (or another owner): one column, checkboxes when [isCheckboxAllowed],
 * and the add button when [isAddingFileAllowed].
 */
fun AttachmentListFragment.Companion.newInstance(
    appMode: Int,
    parentType: ParentType,
    ownerType: OwnerType,
    ownerId: String?,
    isCheckboxAllowed: Boolean,
    isAddingFileAllowed: Boolean
): AttachmentListFragment = newInstance(
    columns = appMode,
    holderType = parentType,
    parentType = ownerType,
    remoteId = ownerId,
    deletable = isCheckboxAllowed,
    canAddFile = isAddingFileAllowed
)

fun app.cyclecount3.PartsListFragment.Companion.newInstance(): app.cyclecount3.PartsListFragment = create()
