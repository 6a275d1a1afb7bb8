/*
 * Keeps one branch's crumbs as a stack seeded with a crumb built from rootId and parentName;
 * pushes reject any id already present, and pops return the new top.
 */
package fiix.storage.breadcrumb

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CrumbBranch(
    val rootId: String = "root",
    val parentName: String? = null
) {
    @Json(name = "crumbs")
    var crumbs: MutableList<Crumb> = mutableListOf(Crumb(rootId, parentName))

    val lastCrumb: Crumb? get() = crumbs.lastOrNull()
    val isAtRoot: Boolean get() = lastCrumb?.id == rootId

    fun addCrumb(crumb: Crumb) {
        if (crumbs.any { it.id == crumb.id }) {
            error("Duplicate Entry: You cannot add the same crumb twice.")
        }
        crumbs.add(crumb)
    }

    fun popCrumb(): Crumb? {
        // Throws NoSuchElementException on an empty list, and returns null once the last crumb has
        // been removed.
        crumbs.remove(crumbs.last())
        return crumbs.lastOrNull()
    }
}
