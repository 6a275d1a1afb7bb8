/*
 * Tracks a list of crumb branches with the newest as primaryBranch, and forwards pushes to it.
 * When a pop empties the primary branch, that branch is discarded and the previous branch's top
 * crumb is returned.
 */
package fiix.storage.breadcrumb

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CrumbNavigation(rootId: String = "root") {
    @Json(name = "primaryBranch")
    var primaryBranch: CrumbBranch = CrumbBranch(rootId,)

    @Json(name = "branches")
    internal val branches = mutableListOf(primaryBranch)

    fun addBranch(branchRootId: String, parentName: String? = null) {
        val branch = CrumbBranch(
            rootId = branchRootId,
            parentName = parentName
        )
        // Each new branch becomes primary, so later crumbs go to it.
        primaryBranch = branch
        branches.add(branch)
    }

    fun addCrumb(crumb: Crumb) = primaryBranch.addCrumb(crumb)

    fun reset() {
        // The rebuilt branch uses rootId "root" rather than the constructor argument.
        primaryBranch = CrumbBranch()
        branches.apply {
            clear()
            add(primaryBranch)
        }
    }

    val currentRootId: String get() = primaryBranch.rootId
    val lastCrumb: Crumb? get() = primaryBranch.lastCrumb
    val currentBranch: CrumbBranch get() = primaryBranch

    val isOnRootBranch: Boolean get() =
        (primaryBranch == branches.firstOrNull() && primaryBranch.isAtRoot)

    val isAtRoot: Boolean get() = primaryBranch.isAtRoot

    fun popCrumb(): Crumb? {
        if (branches.isEmpty()) return null
        var poppedCrumb = primaryBranch.popCrumb()

        if (poppedCrumb == null) {
            branches.remove(primaryBranch)
            if (branches.isEmpty()) return null

            primaryBranch = branches.last()
            poppedCrumb = primaryBranch.lastCrumb
        }

        return poppedCrumb
    }

    companion object
}
